/*
 * Adapts a Job to a Compose effect result; disposing the effect cancels the job.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.runtime.DisposableEffectResult
import kotlinx.coroutines.Job

class PDFPagerItemViewForORZODisposer(
    private val job: Job
) : DisposableEffectResult {
    override fun dispose() {
        job.cancel()
    }
}
