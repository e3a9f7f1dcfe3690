package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState

/**
 * Capturing lambda for the organization-picker trigger: open the dialog.
 */
internal class OpenDialogTrue(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Delegates to setOpenDialog with true, the counterpart of DismissOpenDialog.
     */
    override fun invoke() = setOpenDialog(openDialog, true)
}
