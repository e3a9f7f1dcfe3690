/*
 * Forwards each school query string unchanged to the view model's updateSchoolQuery as a (String)
 * -> Unit callback.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class UpdateSchoolQueryAction(
  private val viewModel: UserProfileViewModel
) : (String) -> Unit {
  override fun invoke(query: String) {
    viewModel.updateSchoolQuery(query)
  }
}
