/*
 * Renders one row of a lazy list of searched schools, with a radio button, the school name and a
 * second line of text. The row reads the selected school from shared state to decide whether its
 * radio button is checked. Taps go through a remembered SchoolSelectAction built from the school,
 * the callback and that state, which clickSafe attaches to the row. Because the row reads
 * selectedItem.value during composition, a change to the selection recomposes the rows that read
 * it.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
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
import kr.bradelio.orzocsat.domain.model.School
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe
import kr.bradelio.orzocsat.ui.userprofile.viewmodels.SelectionItem

/**
 * A null value in selectedItem means no school is chosen, so no row shows as checked.
 */
class SearchedSchoolListItemContent(
    private val items: List<School>,
    private val selectedItem: MutableState<School?>,
    private val onSelectedItemChanged: (SelectionItem.SchoolInfo) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must fall inside items, or this lookup throws, so the list should be sized to
        // items.
        val school = items[index]
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .clickSafe(
                    remember(selectedItem, school, onSelectedItemChanged) {
                        SchoolSelectAction(school, onSelectedItemChanged, selectedItem)
                    }
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The match uses School equality, and onClick = null leaves the radio button
            // non-interactive, so only the row reacts to taps.
            RadioButton(
                selected = selectedItem.value == school,
                onClick = null,
                modifier = Modifier
                    .wrapContentSize(),
                colors = RadioButtonDefaults.colors(
                    unselectedColor = colorResource(id = R.color.gray_40)
                )
            )

            // Puts a fixed 12dp gap between the radio button and the text column.
            Spacer(modifier = Modifier.width(12.dp))

            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.Start
            ) {
                // The school name is shown in the heavier BODY_400 style as the main line.
                Text(
                    text = school.name,
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.BODY_400
                )

                // The subtitle is whatever School.toString returns, so changing that method
                // changes this text.
                Text(
                    text = school.toString(),
                    color = colorResource(id = R.color.gray_100),
                    style = ORZOTypography.BODY_300
                )
            }
        }
    }
}
