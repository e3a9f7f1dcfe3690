/*
 * Handles a click on one grade. It first stores the grade's selectionTitle in the shared state, so
 * every row's radio button updates. It then sends the same title, wrapped in
 * SelectionItem.GradeInfo, to the change callback.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

internal class GradeSelectAction(
    private val option: StudentGrade,
    private val onSelectedItemChanged: (item: SelectionItem.GradeInfo) -> Unit,
    private val selectedItem: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = option.selectionTitle
        onSelectedItemChanged(SelectionItem.GradeInfo(option.selectionTitle))
    }
}
