/*
 * Adapts the view model's selectProblemTag into a (ReviewNoteProblemTag) -> Unit callback, so a
 * tag click can pass its tag straight through.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel

class SelectProblemTagAction(
    private val viewModel: AddToReviewNoteViewModel
): (ReviewNoteProblemTag) -> Unit {
    override fun invoke(reviewNoteProblemTag: ReviewNoteProblemTag) {
        viewModel.selectProblemTag(reviewNoteProblemTag)
    }
}
