package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState

/**
 * Capturing lambda that closes the organization-picker dialog.
 */
internal class DismissOpenDialog(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Delegates to setOpenDialog with false, and this is the only effect.
     */
    override fun invoke() = setOpenDialog(openDialog, false)
}
