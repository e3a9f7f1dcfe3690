/*
 * Save-button handler that passes the current selection from shared state to the view model.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.runtime.MutableState

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.NewForcedUserProfileViewModel
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

class SaveClicked(
    private val viewModel: NewForcedUserProfileViewModel,
    private val selectedItem: MutableState<SelectionItem>
) : () -> Unit {
    override fun invoke() {
        // The state is read at click time, so the latest pick made by the selection handlers is
        // sent.
        viewModel.onSaveButtonClicked(selectedItem.value)
    }
}
