/*
 * Opens the file behind a file-scheme Uri as read-only and sets the produced state to a
 * PdfRenderer over that file.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import androidx.compose.runtime.ProduceStateScope
import androidx.core.net.toFile

internal suspend fun ProduceStateScope<PdfRenderer?>.loadPdfRenderer(uri: Uri) {
    val parcelFileDescriptor = ParcelFileDescriptor.open(
        uri.toFile(),
        ParcelFileDescriptor.MODE_READ_ONLY
    )
    parcelFileDescriptor?.let {
        value = try {
            PdfRenderer(it)
        } catch (e: Exception) {
            // Closes the descriptor when the constructor throws, so it does not leak before the
            // error is rethrown.
            it.close()
            throw e
        }
    }
}
