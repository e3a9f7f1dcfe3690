/*
 * Holds Compose-observable UI state for the review-note grid: the selected note, whether its more
 * drop menu is open, and which dialog shows. Callers read the flags and invoke the stable lambdas.
 * Requesting removal or a title change selects the note and closes the drop menu before raising
 * the dialog, and closeDialog clears every dialog flag at once.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kr.bradelio.orzocsat.domain.model.UserReviewNote
import kr.bradelio.orzocsat.domain.model.compareId

class BookshelfUserReviewNoteGridViewState {
    var selectedUserReviewNote: UserReviewNote? by mutableStateOf(null)

    var isEmptyUserReviewNoteAlertShowing: Boolean by mutableStateOf(false)
        private set
    @Stable
    val showEmptyUserReviewNoteListDialog: () -> Unit = {
        isEmptyUserReviewNoteAlertShowing = true
    }

    var showCreateUserReviewNoteDialog by mutableStateOf(false)

    @Stable
    val openCreateUserReviewNoteDialog: () -> Unit = {
        showCreateUserReviewNoteDialog = true
    }

    /**
     * The empty view's action creates the first review note.
     */
    @Stable
    val tapEmptyViewAction: () -> Unit = openCreateUserReviewNoteDialog

    var showRemoveUserReviewNoteDialog by mutableStateOf(false)

    var showUserReviewNoteTitleChangeDialog by mutableStateOf(false)

    private var showMoreDropMenu by mutableStateOf(false)
    /**
     * Tapping the same note's more button while its menu is open closes the menu and clears the
     * selection. Any other tap selects that note and opens its menu, so only one menu is open at a
     * time.
     */
    @Stable
    val selectMoreButton: (UserReviewNote) -> Unit = { userReviewNote ->
        if (showMoreDropMenu && selectedUserReviewNote?.id == userReviewNote.id) {
            selectedUserReviewNote = null
            showMoreDropMenu = false
        } else {
            selectedUserReviewNote = userReviewNote
            showMoreDropMenu = true
        }
    }
    @Stable
    val requestRemoveUserReviewNote: (UserReviewNote) -> Unit = { userReviewNote ->
        onSelectedItem(userReviewNote)
        showRemoveUserReviewNoteDialog = true
    }
    @Stable
    val requestUserReviewNoteTitleChange: (UserReviewNote) -> Unit = { userReviewNote ->
        onSelectedItem(userReviewNote)
        showUserReviewNoteTitleChangeDialog = true
    }
    /**
     * True only for the selected note while the drop menu is open.
     */
    @Stable
    val isMoreButtonExpanded: (UserReviewNote) -> Boolean = { userReviewNote ->
        showMoreDropMenu && userReviewNote.compareId(selectedUserReviewNote)
    }
    /**
     * The selection is left as is, so the note stays chosen after a dialog closes.
     */
    @Stable
    val closeDialog: () -> Unit = {
        showUserReviewNoteTitleChangeDialog = false
        showCreateUserReviewNoteDialog = false
        isEmptyUserReviewNoteAlertShowing = false
        showRemoveUserReviewNoteDialog = false
    }

    private fun onSelectedItem(userReviewNote: UserReviewNote) {
        showMoreDropMenu = false
        selectedUserReviewNote = userReviewNote
    }
}
