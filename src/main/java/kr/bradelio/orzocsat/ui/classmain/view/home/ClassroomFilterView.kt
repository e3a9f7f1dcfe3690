/*
 * Shows a classroom picker. An outlined button is labeled with the current selection, and tapping
 * it opens a dropdown with an optional "all" entry followed by each classroom. The component keeps
 * only the menu's open state. The selection stays with the caller, who gets each choice through
 * onSelected and must pass it back as selectedClassroom before the label and highlight change.
 * Picking any entry reports it and closes the menu.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.Classroom
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonAppearance
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonIconAttribute
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOButtonSize
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTextButton
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Composable
fun ClassroomFilterView(
    classrooms: List<Classroom>,
    selectedClassroom: Classroom?,
    defaultText: String = stringResource(R.string.class_filter_default_text),
    isAllFilterVisible: Boolean = true,
    onSelected: (Classroom?) -> Unit
) {
    // Remembered across recompositions so the menu stays open while the caller updates the
    // selection; it starts closed.
    var isExpanded by remember { mutableStateOf(false) }

    // With no selection the button shows defaultText, which can differ from the fixed label of the
    // "all" entry below.
    val buttonText = selectedClassroom?.name ?: defaultText

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.TopStart)
            .padding(horizontal = 24.dp, vertical = 8.dp), contentAlignment = Alignment.TopStart
    ) {
        ORZOTextButton(
            size = ORZOButtonSize.M,
            appearance = ORZOButtonAppearance.SecondaryOutlined,
            text = buttonText,
            iconAttribute = ORZOButtonIconAttribute(iconRes = R.drawable.oz_chevron_down),
        ) {
            // Toggles rather than opens, so a second tap on the button closes an open menu.
            isExpanded = !isExpanded
        }

        DropdownMenu(
            expanded = isExpanded,
            onDismissRequest = { isExpanded = false },
        ) {
            // When hidden, null cannot be picked from the menu, though a null selectedClassroom
            // still shows defaultText on the button.
            if (isAllFilterVisible) {
                ClassroomFilterItemView(
                    name = stringResource(R.string.class_filter_default_text),
                    isSelected = selectedClassroom == null
                ) {
                    // Null stands for no classroom filter.
                    onSelected(null)
                    isExpanded = false
                }
            }

            classrooms.forEach { classroom ->
                ClassroomFilterItemView(
                    name = classroom.name,
                    isSelected = selectedClassroom?.id == classroom.id,
                ) {
                    onSelected(classroom)
                    isExpanded = false
                }
            }
        }
    }
}

/**
 * Draws one menu row, shaded gray_40 when selected and gray_10 otherwise, and passes the click
 * handler through unchanged.
 */
@Composable
private fun ClassroomFilterItemView(
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        onClick = onClick,
        modifier = Modifier
            .wrapContentSize()
            .background(
                color = colorResource(
                    if (isSelected) R.color.gray_40 else R.color.gray_10
                )
            ),
        content = {
            Text(
                text = name,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(4.dp),
                color = colorResource(R.color.gray_100),
                style = ORZOTypography.BODY_400
            )
        }
    )
}
