/*
 * Passes each index it receives to the view model, to be saved as the last explanation page shown.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class LastShownExplanationPageHandler(

    private val viewModel: ALSViewerViewModel

) : (Int) -> Unit {
    override fun invoke(index: Int) {
        viewModel.saveLastShownExplanationPage(index)
    }
}
