/*
 * Runs the save-confirm steps as a plain () -> Unit callback: hides the save-complete alert,
 * dismisses, then reports the chosen note ids and problem tags.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.domain.model.ReviewNoteProblemTag
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteState
import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.AddToReviewNoteViewModel

class AddToReviewNoteSaveAction(
    private val viewModel: AddToReviewNoteViewModel,
    private val onDismiss: () -> Unit,
    private val onChangeReviewNoteInfos: (List<String>, List<ReviewNoteProblemTag>) -> Unit,
    private val state: AddToReviewNoteState
): () -> Unit {
    override fun invoke() {
        viewModel.updateShowSaveCompleteAlert(false)
        onDismiss()
        // The selections come from the state given at construction, not from the view model.
        onChangeReviewNoteInfos(
            state.selectedUserReviewNoteIds,
            state.selectedReviewNoteProblemTags
        )
    }
}
