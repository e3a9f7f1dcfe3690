package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.domain.model.UserOrganization

/**
 * Capturing lambda for the organization-picker dialog: select the
 * organization and close the dialog.
 */
internal class SelectOrganizationAndClose(
    private val selectUserOrganization: (UserOrganization) -> Unit,
    private val openDialog: MutableState<Boolean>,
) : (UserOrganization) -> Unit {
    /**
     * Selection runs first, so the dialog stays open if selectUserOrganization throws before
     * closing.
     */
    override fun invoke(it: UserOrganization) {
        selectUserOrganization(it)
        setOpenDialog(openDialog, false)
    }
}
