/*
 * Renders a 240dp-wide classroom picker. A bordered header row shows the selected classroom's name
 * or a default text, and tapping it toggles a dropdown that lists every classroom. Choosing an
 * entry reports it through onSelected and closes the menu. The open/closed state is local and
 * drives the border color, chevron and menu visibility together. The caller owns the selection and
 * must pass the chosen classroom back as selectedClassroom before the header text and row
 * highlight change.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun ClassMainDropdownView(
    classroom: List<Classroom>,
    selectedClassroom: Classroom?,
    defaultText: String = stringResource(R.string.class_filter_default_text),
    onSelected: (Classroom) -> Unit
) {
    // Uses remember rather than rememberSaveable, so the menu starts closed again whenever this
    // view re-enters composition.
    var isExpanded by remember { mutableStateOf(false) }
    // The border turns blue only while the menu is open, so border and chevron always agree.
    val buttonColor =
        if (isExpanded) colorResource(R.color.orzo_blue_60)
        else colorResource(R.color.gray_30)

    Box(
        modifier = Modifier
            .width(240.dp)
            .wrapContentHeight()
            .border(1.dp, buttonColor, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .clickable {
                    // Flips the state on each tap, so tapping the header of an open menu closes
                    // it.
                    isExpanded = !isExpanded
                }
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(4.dp))
                .padding(
                    horizontal = 14.dp,
                    vertical = 8.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows defaultText while nothing is selected. A selected classroom that is missing
            // from the list still shows its name.
            val name = selectedClassroom?.name ?: defaultText

            // weight(1f) gives the name whatever width is left after the 16dp icon and 10dp
            // spacing, and a long name is cut to one line with an ellipsis.
            Text(
                text = name,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 10.dp),
                color = colorResource(R.color.gray_80),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = ORZOTypography.BODY_400,
            )

            Icon(
                painter = if (isExpanded) painterResource(R.drawable.oz_chevron_up)
                else painterResource(R.drawable.oz_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
        }

        // A dismiss request, such as a tap outside the menu, only closes it and leaves the
        // selection unchanged.
        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
            modifier = Modifier
                .width(240.dp)
                .wrapContentHeight()
        ) {
            // The lambda parameter shadows the list parameter, so inside the loop classroom means
            // one item. Rows are matched by id, so none is highlighted when the selection is null.
            // An empty list opens an empty menu. A click calls onSelected before closing the menu.
            classroom.forEach { classroom ->
                ClassroomDropdownItemView(
                    name = classroom.name,
                    isSelected = selectedClassroom?.id == classroom.id,
                    onClick = {
                        onSelected(classroom)
                        isExpanded = false
                    }
                )
            }
        }
    }
}

/**
 * Draws one menu row that is tinted when selected and passes its click straight to the menu item.
 */
@Composable
private fun ClassroomDropdownItemView(
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The selected row gets orzo_blue_20 and every other row gets gray_10.
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = if (isSelected) colorResource(R.color.orzo_blue_20)
                else colorResource(R.color.gray_10)
            )
    ) {
        // Names are limited to one line with an ellipsis, so long names keep every row the same
        // height.
        Text(
            text = name,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 8.dp),
            color = colorResource(R.color.gray_100),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = ORZOTypography.BODY_400
        )
    }
}
