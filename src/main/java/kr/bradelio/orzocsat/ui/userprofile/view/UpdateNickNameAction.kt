/*
 * Forwards each nickname string unchanged to the view model's updateNickName as a (String) -> Unit
 * callback.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class UpdateNickNameAction(
  private val viewModel: UserProfileViewModel
) : (String) -> Unit {
  override fun invoke(nickName: String) {
    viewModel.updateNickName(nickName)
  }
}
