/*
 * Cancels the wrapped coroutine Job when the Compose disposable effect leaves composition.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

internal class PDFNavigatorItemViewDisposable(
    private val job: Job
): DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
