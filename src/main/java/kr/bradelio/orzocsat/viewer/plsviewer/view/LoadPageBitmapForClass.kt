/*
 * Renders one PDF page into a new ARGB bitmap of a fixed width, keeping the page's aspect ratio,
 * and publishes it to a Compose state.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private suspend fun CoroutineScope.loadPageBitmapForClass(
    mutex: Mutex,
    renderer: PdfRenderer,
    pageNum: Int,
    imageWidth: Int,
    pageBitmap: MutableState<Bitmap?>
) {
    // The renderer is shared, so pages are rendered one at a time; the state is set after the lock is released.
    val bitmap =
        mutex.withLock {
            // A scope cancelled while waiting for the lock returns here before any page is opened,
            // leaving the state unchanged.
            if (!isActive) return
            runCatching {
                // Height uses integer division, e.g. width 1080 on a 612 by 792 page gives
                // 1080*792/612 = 1397.
                renderer.openPage(pageNum).use { pdfPage ->
                    Bitmap.createBitmap(
                        imageWidth,
                        imageWidth * pdfPage.height / pdfPage.width,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        pdfPage.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }.getOrNull() ?: return
        }
    pageBitmap.value = bitmap
}
