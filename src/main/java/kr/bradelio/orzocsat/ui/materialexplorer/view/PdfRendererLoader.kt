/*
 * Opens a PDF file read-only and publishes a PdfRenderer for it as the produced state.
 */
package kr.bradelio.orzocsat.ui.materialexplorer.view

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.ProduceStateScope
import java.io.File

private class PdfRendererLoader(
    private val file: File, private val scope: ProduceStateScope<PdfRenderer?>
) {
    suspend fun load() {
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            .also {
                // If building the renderer fails, the descriptor is closed before the error is
                // rethrown, so it does not leak.
                scope.value = try {
                    PdfRenderer(it)
                } catch (e: Throwable) {
                    it.close()
                    throw e
                }
            }
    }
}
