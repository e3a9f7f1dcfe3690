package kr.bradelio.orzocsat.ui.bookshelf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The bytes of a small PDF of [pages] pages, written directly: Robolectric has no native
 * PdfDocument (its native methods are no-ops in every graphics mode, so startPage throws
 * "document is closed!").
 */
fun samplePdfBytes(pages: Int = 1): ByteArray {
    val kids = (0 until pages).joinToString(" ") { "${3 + it} 0 R" }
    val pageObjects = (0 until pages).joinToString("\n") {
        "${3 + it} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj"
    }
    return ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
        "2 0 obj << /Type /Pages /Kids [$kids] /Count $pages >> endobj\n$pageObjects\n" +
        "trailer << /Root 1 0 R >>\n%%EOF\n").toByteArray()
}

/**
 * Writes a small PDF of [pages] pages (as a user's download would be) and returns its Uri for the
 * picker's slot.
 */
fun makeSamplePdf(name: String = "sample.pdf", pages: Int = 1): Uri {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val file = File(context.cacheDir, name)
    file.writeBytes(samplePdfBytes(pages))
    // The import checks the free space of external storage first.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 100_000, 100_000)
    return Uri.fromFile(file)
}

/** PdfRenderer without pdfium (which Robolectric lacks): counts the file's page objects. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject
    private lateinit var realRenderer: PdfRenderer
    private var pageCount = 0

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        pageCount = Regex("/Type\\s*/Page(?![a-z])").findAll(text).count()
    }

    @Implementation
    fun getPageCount(): Int = pageCount

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        require(index in 0 until pageCount) { "Invalid page index" }
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, realRenderer),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
    }

    @Implementation
    fun close() = Unit
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) = Unit

    @Implementation
    fun getWidth(): Int = 200

    @Implementation
    fun getHeight(): Int = 300

    /** Takes only an ARGB_8888 bitmap, as the platform's renderer does. */
    @Implementation
    fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) =
        require(destination.config == Bitmap.Config.ARGB_8888) { "Unsupported pixel format" }

    @Implementation
    fun close() = Unit
}
