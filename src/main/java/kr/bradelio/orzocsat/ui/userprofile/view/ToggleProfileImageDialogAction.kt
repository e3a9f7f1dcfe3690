/*
 * Calls toggleProfileImageDialog with true on every invocation and never with false, as a () ->
 * Unit callback.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class ToggleProfileImageDialogAction(
  private val viewModel: UserProfileViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.toggleProfileImageDialog(true)
  }
}
