/*
 * Renders one PDF page into a half-size bitmap and stores it in a Compose state. The shared mutex
 * serializes access to the renderer, since a PdfRenderer allows only one open page at a time. Any
 * failure leaves the state unchanged.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class PDFNavigatorItemViewLoadJob(
    private val mutex: Mutex,
    private val renderer: PdfRenderer,
    private val index: Int,
    private val bitmapState: MutableState<Bitmap>
) : suspend (CoroutineScope) -> Unit {
    @SuppressLint("UseKtx")
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = mutex.withLock {
            // Checked after acquiring the lock, so a job cancelled while waiting returns without
            // opening a page.
            if (!scope.coroutineContext.isActive) return
            // Any exception from openPage or render, such as an out-of-range index, makes invoke
            // return without touching bitmapState.
            runCatching {
                renderer.openPage(index).use { page ->
                    // Thumbnails are rendered at half the page size.
                    Bitmap.createBitmap(
                        page.width / 2,
                        page.height / 2,
                        Bitmap.Config.ARGB_8888
                    ).apply {
                        page.render(this, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }.getOrElse { return }
        }
        // The bitmap is published after the lock is released.
        bitmapState.value = bitmap
    }
}
