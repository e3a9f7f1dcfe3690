/*
 * Handles a tap on a user review note. A note with problem ids opens in the viewer, while an empty
 * note shows a dialog instead.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.ReviewNoteViewerInput
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel
import kr.bradelio.orzocsat.usecase.UserMaterialInfo
import kr.bradelio.orzocsat.util.manager.adapters.UserStudyLogType

private class OpenUserReviewNoteAction(
    private val viewModel: UserReviewNoteGridViewModel,
    private val navigateToUserReviewNoteViewer: (ReviewNoteViewerInput) -> Unit,
    private val state: BookshelfUserReviewNoteGridViewState,
) : (UserReviewNote) -> Unit {
    override fun invoke(userReviewNote: UserReviewNote) {
        // A note with an empty userProblemIds list is never reported to the view model and never
        // navigates.
        if (userReviewNote.userProblemIds.isNotEmpty()) {
            viewModel.onTapUserReviewNote(userReviewNote.title)
            // Exercise mode is read from the view model at tap time, and the study log type is
            // REVIEWNOTE.
            navigateToUserReviewNoteViewer(
                ReviewNoteViewerInput.ReviewNote(
                    userReviewNote = userReviewNote,
                    isExerciseMode = viewModel.isExerciseMode,
                    logInfo = UserMaterialInfo(
                        userStudyType = UserStudyLogType.REVIEWNOTE,
                    )
                )
            )
        } else {
            state.showEmptyUserReviewNoteListDialog()
        }
    }
}
