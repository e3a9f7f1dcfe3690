/*
 * Adapts the view model's enterUserCreatedSchool call into a () -> Unit callback that forwards
 * each invocation.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class EnterUserCreatedSchoolAction(
  private val viewModel: UserProfileViewModel
) : () -> Unit {
  override fun invoke() {
    viewModel.enterUserCreatedSchool()
  }
}
