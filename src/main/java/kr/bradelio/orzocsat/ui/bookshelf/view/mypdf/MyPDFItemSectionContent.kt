/*
 * Renders a fixed-width vertical radio list with one row per CSATSection.Name value, keeping the
 * selection in a MyPDFSectionListContentState. The list asks that state which section is selected
 * and sends each row or radio tap to its selectItem, so the rows themselves hold no selection.
 * rememberMyPDFSectionListContentState builds the state once and keeps it across recompositions.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view.mypdf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.CSATSection
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

@Composable
fun MyPDFSectionListContent(sectionListState: MyPDFSectionListContentState) {
    Column(
        modifier = Modifier.width(380.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows follow the enum's declaration order, so adding a value to CSATSection.Name adds a
        // row here with no other change.
        CSATSection.Name.values().forEach { section ->
            val isSelected = sectionListState.isSelected(section)
            MyPDFSectionItemView(
                isSelected = isSelected,
                sectionItem = section,
                itemClick = { sectionListState.selectItem(it) }
            )
            // The spacer follows every row, including the last, so 8dp of space trails the final
            // item.
            Spacer(modifier = Modifier.size(8.dp))
        }
    }
}

@Composable
private fun MyPDFSectionItemView(
    isSelected: Boolean,
    sectionItem: CSATSection.Name,
    itemClick: (CSATSection.Name) -> Unit,
) {
    // The row and the radio button both call itemClick with the same section, so tapping the label
    // or the button has the same effect.
    Row(
        modifier = Modifier
            .height(36.dp)
            .fillMaxWidth()
            .clickSafe { itemClick(sectionItem) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = isSelected,
            onClick = {
                itemClick(sectionItem)
            },
            modifier = Modifier.size(18.dp),
            colors = RadioButtonDefaults.colors(
                selectedColor = colorResource(R.color.orzo_blue_60),
                unselectedColor = colorResource(R.color.gray_40)
            )
        )

        Text(
            text = sectionItem.rawString,
            modifier = Modifier.padding(start = 12.dp),
            color = colorResource(if (isSelected) R.color.gray_100 else R.color.gray_80),
            style = ORZOTypography.BODY_500
        )
    }
}

/**
 * remember has no keys, so a different name passed on a later recomposition does not rebuild the
 * state; only the first name is used.
 */
@Composable
fun rememberMyPDFSectionListContentState(name: CSATSection.Name) = remember { MyPDFSectionListContentState(name) }
