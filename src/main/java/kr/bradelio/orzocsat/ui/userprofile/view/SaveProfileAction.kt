/*
 * Clears focus and then asks the view model to save the profile information.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.ui.focus.FocusManager
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class SaveProfileAction(
  private val focusManager: FocusManager,
  private val viewModel: UserProfileViewModel
) : () -> Unit {
  override fun invoke() {
    // With false the clear is not forced, so a component that has captured focus keeps it.
    focusManager.clearFocus(false)
    viewModel.saveProfileInformation()
  }
}
