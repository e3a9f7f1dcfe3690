/*
 * Handles a click on one school. It stores the whole School object in the shared state, then sends
 * it wrapped in SelectionItem.SchoolInfo to the callback. This holds the selection as an object,
 * unlike grades, which hold it by title.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

internal class SchoolSelectAction(
    private val school: School,
    private val onSelectedItemChanged: (item: SelectionItem.SchoolInfo) -> Unit,
    private val selectedItem: MutableState<School?>,
) : () -> Unit {
    override fun invoke() {
        selectedItem.value = school
        onSelectedItemChanged(SelectionItem.SchoolInfo(school))
    }
}
