package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

/**
 * Adapts the two-argument tap callback to the view model's problem-number handler.
 */
internal class ReviewNoteTapHandler(

    private val viewModel: ALSViewerViewModel

) : (Int, String) -> Unit {
    override fun invoke(problemNumber: Int, problemId: String) {
        viewModel.onTapReviewNoteButton(problemNumber)
    }
}
