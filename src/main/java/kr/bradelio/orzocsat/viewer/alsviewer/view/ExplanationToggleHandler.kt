/*
 * Passes the given explanation, which may be null, unchanged to the view model's toggle.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.domain.model.ExplanationForALSViewer
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class ExplanationToggleHandler(

    private val viewModel: ALSViewerViewModel

) : (ExplanationForALSViewer?) -> Unit {
    override fun invoke(explanation: ExplanationForALSViewer?) {
        viewModel.toggleExplanation(explanation)
    }
}
