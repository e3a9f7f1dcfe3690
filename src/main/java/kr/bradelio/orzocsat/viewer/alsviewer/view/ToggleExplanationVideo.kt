/*
 * On each tap, passes the video URL captured at construction to the view model's video toggle.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class ToggleExplanationVideo(
    private val viewModel: ALSViewerViewModel,
    private val url: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.toggleExplanationVideo(url = url)
    }
}
