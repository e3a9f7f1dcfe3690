/*
 * Selection handler that writes the chosen major item into shared Compose state, replacing
 * whatever selection item was held before.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.runtime.MutableState

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

class MajorInfoSelected(
    private val selectedItem: MutableState<SelectionItem>
) : (SelectionItem.MajorInfo) -> Unit {
    override fun invoke(item: SelectionItem.MajorInfo) {
        selectedItem.value = item
    }
}
