/*
 * Cancels the given Job when the Compose effect is disposed, ending that coroutine's work.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

internal class PDFLazyColumnItemDisposable(
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
