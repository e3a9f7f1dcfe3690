package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Implemented as a plain () -> Unit so it can be passed wherever a no-argument callback is
 * expected.
 */
internal class PdfRendererCloseAction(
    private val produceStateScope: ProduceStateScope<PdfRenderer?>,
    private val coroutineScope: CoroutineScope,
    private val mutex: Mutex,
) : () -> Unit {
    override fun invoke() {
        // The renderer is captured before launching, not read inside the coroutine.
        val pdfRenderer = produceStateScope.value
        // Closing runs on Dispatchers.IO. The Job from launch is discarded, so only cancelling
        // coroutineScope stops it.
        coroutineScope.launch(Dispatchers.IO) {
            closePdfRenderer(
                mutex = mutex,
                renderer = pdfRenderer
            )
        }
    }
}
