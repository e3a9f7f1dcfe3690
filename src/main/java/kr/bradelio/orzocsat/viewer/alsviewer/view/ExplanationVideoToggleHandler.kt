/*
 * Toggles whichever video link the caller supplies, handing the link unchanged to the view model's
 * toggle.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class ExplanationVideoToggleHandler(

    private val viewModel: ALSViewerViewModel

) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.toggleExplanationVideo(link)
    }
}
