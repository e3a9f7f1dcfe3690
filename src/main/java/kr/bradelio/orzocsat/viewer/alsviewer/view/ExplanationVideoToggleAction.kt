/*
 * Fixes one explanation video id when it is constructed, so every call of this no-argument action
 * toggles that same video.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class ExplanationVideoToggleAction(

    private val viewModel: ALSViewerViewModel,
    private val explanationVideoId: String
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleExplanationVideo(explanationVideoId)
    }
}
