/*
 * Closes the PdfRenderer held by a produceState scope on the IO dispatcher, while holding the
 * shared mutex.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private class PDFViewerRendererClose(
    private val scope: ProduceStateScope<PdfRenderer?>,
    private val coroutineScope: CoroutineScope,
    private val mutex: Mutex,
) : () -> Unit {
    override fun invoke() {
        // The value is read before launching, so the renderer present when this is invoked is the
        // one closed.
        val pdfRenderer = scope.value
        coroutineScope.launch(Dispatchers.IO) {
            // A null value means there is no renderer, and nothing is closed.
            mutex.withLock { pdfRenderer?.close() }
        }
    }
}
