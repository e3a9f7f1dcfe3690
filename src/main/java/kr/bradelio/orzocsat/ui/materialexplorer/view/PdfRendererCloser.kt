package kr.bradelio.orzocsat.ui.materialexplorer.view

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private class PdfRendererCloser(
    private val scope: ProduceStateScope<PdfRenderer?>,
    private val coroutineScope: CoroutineScope,
    private val mutex: Mutex
) : () -> Unit {
    override fun invoke() {
        // Read the renderer before launching, so the coroutine closes the one current at disposal.
        val renderer = scope.value
        // Closing runs on the IO dispatcher instead of blocking the caller.
        coroutineScope.launch(Dispatchers.IO) {
            // Close under the shared lock so no page is being rendered at the same time.
            mutex.withLock {
                renderer?.close()
            }
        }
    }
}
