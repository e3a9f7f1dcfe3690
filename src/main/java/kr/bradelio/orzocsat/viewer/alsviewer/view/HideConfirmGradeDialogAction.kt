/*
 * Only clears the shared confirmation-dialog flag. If the dialog is already hidden, the flag stays
 * false.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState

private class HideConfirmGradeDialogAction(

    private val isConfirmToGradeDialogShowing: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isConfirmToGradeDialogShowing.value = false
    }
}
