/*
 * Handles a tap on a problem tag. It reports the tag's code to the view model, then navigates to
 * the review note viewer with that tag.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType

private class OpenProblemTagAction(
    private val viewModel: UserReviewNoteGridViewModel,
    private val navigateToUserReviewNoteViewer: (ReviewNoteViewerInput) -> Unit,
) : (ReviewNoteProblemTag) -> Unit {
    override fun invoke(it: ReviewNoteProblemTag) {
        viewModel.onTapUserReviewNoteTag(it.code)
        // The viewer input carries the tapped tag, the view model's current isExerciseMode and a
        // study log type of REVIEWNOTE.
        navigateToUserReviewNoteViewer(
            ReviewNoteViewerInput.ProblemTag(
                problemTag = it,
                isExerciseMode = viewModel.isExerciseMode,
                logInfo = UserMaterialInfo(
                    userStudyType = UserStudyLogType.REVIEWNOTE,
                )
            )
        )
    }
}
