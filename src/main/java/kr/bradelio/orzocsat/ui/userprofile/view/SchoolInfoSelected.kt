/*
 * Selection handler that writes the chosen school item into shared Compose state, replacing
 * whatever selection item was held before.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.runtime.MutableState

import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

class SchoolInfoSelected(
    private val selectedItem: MutableState<SelectionItem>
) : (SelectionItem.SchoolInfo) -> Unit {
    override fun invoke(item: SelectionItem.SchoolInfo) {
        selectedItem.value = item
    }
}
