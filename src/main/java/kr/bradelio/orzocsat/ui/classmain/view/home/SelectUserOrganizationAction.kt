/*
 * Forwards an organization picked in a dialog to the top bar state through a reusable function
 * object.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.UserOrganization

private class SelectUserOrganizationAction(
    private val state: ClassV2MainTopBarState,
) : (UserOrganization) -> Unit {

    override fun invoke(userOrganization: UserOrganization) {
        state.selectUserOrganizationFromDialog(userOrganization)
    }
}
