/*
 * Text-change handler that forwards each new school search string to the view model unchanged.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel

class SchoolSearchTextChanged(
    private val viewModel: NewForcedUserProfileViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.onSearchSchoolTextChanged(text)
    }
}
