/*
 * Closes the renderer under the render mutex so no locked render is running at the time; a null
 * renderer is skipped.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun closePdfRenderer(
    mutex: Mutex,
    renderer: PdfRenderer?
) {
    mutex.withLock {
        renderer?.close()
    }
}
