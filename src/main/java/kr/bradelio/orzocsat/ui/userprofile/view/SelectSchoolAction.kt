/*
 * Adapts the view model's selectSchool into a (School) -> Unit callback, passing each chosen
 * school straight through.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

private class SelectSchoolAction(
  private val viewModel: UserProfileViewModel
) : (School) -> Unit {
  override fun invoke(school: School) {
    viewModel.selectSchool(school)
  }
}
