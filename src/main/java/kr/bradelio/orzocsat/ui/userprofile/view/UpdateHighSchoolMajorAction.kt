/*
 * Forcibly clears focus, then passes the entered major string to the view model.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.ui.focus.FocusManager
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class UpdateHighSchoolMajorAction(
  private val focusManager: FocusManager,
  private val viewModel: UserProfileViewModel
) : (String) -> Unit {
  override fun invoke(major: String) {
    // True forces the clear even from a component that captured focus, unlike SaveProfileAction.
    focusManager.clearFocus(true)
    viewModel.updateHighSchoolMajor(major)
  }
}
