/*
 * Keeps one selected section in Compose state, so composables reading isSelected or getFinalItem
 * recompose whenever selectItem changes it.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.runtime.mutableStateOf
import kr.bradelio.orzocsat.domain.model.CSATSection

class MyPDFSectionListContentState(
    startItem: CSATSection.Name?
) {
    private val lastSelectedItem = mutableStateOf(CSATSection.Name.KOREAN)

    init {
        // A null start item leaves the selection at KOREAN.
        startItem?.let { lastSelectedItem.value = it }
    }

    fun selectItem(item: CSATSection.Name) {
        lastSelectedItem.value = item
    }

    fun getFinalItem(): CSATSection.Name {
        return lastSelectedItem.value
    }

    fun isSelected(item: CSATSection.Name): Boolean {
        return lastSelectedItem.value == item
    }
}
