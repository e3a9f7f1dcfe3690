/*
 * Click handler that forwards a create-school button press to the view model, passing no data.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel

class CreateSchoolClicked(private val viewModel: NewForcedUserProfileViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onUserCreateSchoolButtonClicked()
    }
}
