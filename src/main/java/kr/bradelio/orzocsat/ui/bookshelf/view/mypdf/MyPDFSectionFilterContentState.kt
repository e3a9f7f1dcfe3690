/*
 * Tracks the chosen section names in a snapshot state list, so composables reading it recompose on
 * change. Items toggle in or out, clearing means all sections, and results are handed out as a
 * copied list.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.runtime.mutableStateListOf
import kr.bradelio.orzocsat.domain.model.CSATSection

class MyPDFSectionFilterContentState(startState: List<String>) {
    private val lastSelectedItemList = mutableStateListOf<String>()
    val totalItemList = CSATSection.Name.getAllRawString()

    init {
        // Duplicates in startState are kept. For example, ["A","A"] becomes ["A"] after one click,
        // because remove drops only the first match.
        lastSelectedItemList.addAll(startState)
    }

    fun clickOption(item: String) {
        if (lastSelectedItemList.contains(item)) {
            lastSelectedItemList.remove(item)
        } else {
            lastSelectedItemList.add(item)
        }
    }

    fun clearOption() {
        lastSelectedItemList.clear()
    }

    fun getSelectedResult(): List<String> {
        // toList returns a copy, so later toggles do not change a list already handed out.
        return lastSelectedItemList.toList()
    }

    // An empty selection stands for every section.
    fun isAllMode(): Boolean {
        return lastSelectedItemList.isEmpty()
    }

    fun isSelected(item: String): Boolean {
        return lastSelectedItemList.contains(item)
    }
}
