/*
 * Forwards one problem's review-note ids and tags to the view model as a single change, keeping
 * the argument order.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

private class ReviewNoteInfoChangeHandler(

    private val viewModel: ALSViewerViewModel

) : (String, List<String>, List<ReviewNoteProblemTag>) -> Unit {
    override fun invoke(
        userProblemId: String,
        reviewNoteIds: List<String>,
        reviewNoteProblemTags: List<ReviewNoteProblemTag>
    ) {
        // Both lists are passed on as given, so empty lists reach the view model too.
        viewModel.changeUserReviewNoteInfo(
            userProblemId, reviewNoteIds, reviewNoteProblemTags
        )
    }
}
