/*
 * Draws one row of a lazy list of student grades, and tapping anywhere on the row selects that
 * grade. Selection is matched by title string. The row reads the shared selectedItem state to
 * decide whether its radio button is on. A GradeSelectAction then writes the tapped title back to
 * that state and passes it to the callback.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

/**
 * All rows share selectedItem, so at most one title matches it at a time, unless titles repeat.
 */
internal class GradeItemContent(
    private val items: List<StudentGrade>,
    private val selectedItem: MutableState<String>,
    private val onSelectedItemChanged: (item: SelectionItem.GradeInfo) -> Unit,
) {
    // Row of a single grade option: radio button followed by its title.
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException, so index must come from a list
        // built over this same items list.
        val item = items[index]
        // If two grades share a selectionTitle, both rows show as selected.
        val isItemSelected = selectedItem.value == item.selectionTitle
        // The action is kept across recompositions and rebuilt only when one of these three inputs
        // changes.
        val onClick = remember(selectedItem, item, onSelectedItemChanged) {
            GradeSelectAction(item, onSelectedItemChanged, selectedItem)
        }
        Row(
            modifier = Modifier.fillMaxWidth().height(36.dp).clickSafe(onClick),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With onClick set to null the button takes no taps of its own, so the row's clickSafe
            // handler does all the selecting.
            RadioButton(
                selected = isItemSelected,
                onClick = null,
                modifier = Modifier.wrapContentSize(),
                colors = RadioButtonDefaults.colors(
                    unselectedColor = colorResource(R.color.gray_40),
                ),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = item.selectionTitle,
                color = colorResource(R.color.gray_100),
            )
        }
    }
}
