package kr.bradelio.orzocsat.viewer.plsviewer.viewmodel

import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File

/**
 * The number of pages of the local PDF file at [file] (a file uri).
 */
internal fun getPageCount(file: Uri): Int =
    ParcelFileDescriptor.open(File(requireNotNull(file.path)), ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
        PdfRenderer(descriptor).use { it.pageCount }
    }
