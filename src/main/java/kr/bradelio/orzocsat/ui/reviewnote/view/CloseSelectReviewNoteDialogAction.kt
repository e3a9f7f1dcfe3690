/*
 * Closes the select-note dialog by setting its shared Compose visibility flag to false.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.MutableState

class CloseSelectReviewNoteDialogAction(
    private val selectReviewNoteDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        selectReviewNoteDialog.value = false
    }
}
