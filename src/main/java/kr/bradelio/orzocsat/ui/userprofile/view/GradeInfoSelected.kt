/*
 * Selection handler that writes the chosen grade item into shared Compose state, replacing
 * whatever selection item was held before.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.runtime.MutableState

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

class GradeInfoSelected(
    private val selectedItem: MutableState<SelectionItem>
) : (SelectionItem.GradeInfo) -> Unit {
    override fun invoke(item: SelectionItem.GradeInfo) {
        selectedItem.value = item
    }
}
