/*
 * Handles the add-note tap by notifying the view model first, then setting the state flag that
 * shows the create-note dialog.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.reviewnote.viewmodel.UserReviewNoteGridViewModel

private class AddUserReviewNoteAction(
    private val viewModel: UserReviewNoteGridViewModel,
    private val state: BookshelfUserReviewNoteGridViewState,
) : () -> Unit {
    override fun invoke() {
        viewModel.onTapAddUserReviewNote()
        state.showCreateUserReviewNoteDialog = true
    }
}
