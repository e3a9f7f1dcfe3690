/*
 * Renders one PDF page into a new bitmap scaled to the requested width and publishes it to a
 * Compose state. The mutex serializes use of the shared PdfRenderer, which allows only one open
 * page at a time.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal suspend fun renderPdfPage(
    mutex: Mutex,
    renderer: PdfRenderer,
    index: Int,
    pageWidth: Int,
    state: MutableState<Bitmap?>,
    scope: CoroutineScope
) {
    var bmp: Bitmap? = null
    mutex.withLock {
        // Checked after the lock is taken, because the wait may outlast the caller's scope.
        if (!scope.coroutineContext.isActive) {
            return
        }

        // Rendering failures are ignored; the page keeps its current bitmap.
        runCatching {
            // Height keeps the aspect ratio with integer division: a 600x800 page at width 300
            // gives 300x400.
            renderer.openPage(index).use { page ->
                bmp = Bitmap.createBitmap(
                    pageWidth,
                    page.height * pageWidth / page.width,
                    Bitmap.Config.ARGB_8888
                )
                page.render(
                    bmp!!,
                    null,
                    null,
                    PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
                )
            }
            state.value = bmp
        }
    }
}
