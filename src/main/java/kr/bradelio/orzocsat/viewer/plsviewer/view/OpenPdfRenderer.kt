/*
 * Opens the file read-only and sets the produced state to a PdfRenderer over it.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.ProduceStateScope
import java.io.File

private suspend fun ProduceStateScope<PdfRenderer?>.openPdfRenderer(file: File) {
    ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)?.let {
        value = try {
            PdfRenderer(it)
        } catch (e: Exception) {
            // The descriptor is closed if the renderer cannot be built, and the exception is
            // rethrown to the caller.
            it.close()
            throw e
        }
    }
}
