package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Adapts the two-argument tap callback to the view model's index-based handler.
 */
internal class ReviewNoteTapHandler(

    private val viewModel: ALSViewerViewModel

) : (Int, String) -> Unit {
    override fun invoke(index: Int, label: String) {
        viewModel.onTapReviewNoteButton(index)
    }
}
