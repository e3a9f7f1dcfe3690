/*
 * Handles the start button. It clears focus first, so no field keeps focus, and then calls the
 * view model's onStartButtonClicked.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.ui.focus.FocusManager
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel

internal class MainContentStartClick(
    private val focusManager: FocusManager,
    private val viewModel: NewForcedUserProfileViewModel,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.onStartButtonClicked()
    }
}
