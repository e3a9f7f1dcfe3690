/*
 * Shows the create-note dialog by setting its state flag, without notifying the view model.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

private class ShowCreateUserReviewNoteDialogAction(
    private val state: BookshelfUserReviewNoteGridViewState,
) : () -> Unit {
    override fun invoke() {
        state.showCreateUserReviewNoteDialog = true
    }
}
