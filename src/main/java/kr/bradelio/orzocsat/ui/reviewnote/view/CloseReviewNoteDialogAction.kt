/*
 * Closes a dialog by setting its shared Compose flag to false.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.runtime.MutableState

class CloseReviewNoteDialogAction(
    private val openDialog: MutableState<Boolean>,
): () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
