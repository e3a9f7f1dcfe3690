/*
 * Shows the view model's message string resource as a snackbar, suspending until the snackbar is
 * dismissed.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import android.content.Context
import androidx.compose.material.ScaffoldState
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.UserProfileViewModel

internal suspend fun showInstanceMessage(
  viewModel: UserProfileViewModel,
  scaffoldState: ScaffoldState,
  context: Context
) {
  // A zero or negative id means there is no message, so nothing is shown.
  if (viewModel.instanceMessageRes <= 0) return
  scaffoldState.snackbarHostState.showSnackbar(
    context.getString(viewModel.instanceMessageRes)
  )
}
