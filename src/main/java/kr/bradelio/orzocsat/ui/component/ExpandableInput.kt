/*
 * Builds a collapsible input section: ExpandableInput stacks a clickable header above content that
 * slides and fades in while isExpanded is true, and ExpandableInputButtons draws a row of
 * selectable option boxes. Expansion and selection state live with the caller, which passes
 * isExpanded and selectedItem in and reacts to onClick and onItemSelected. One remembered
 * FocusRequester per ExpandableInput goes to both the header and the content, so both refer to the
 * same focus target.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.domain.model.HighSchoolMajor
import kr.bradelio.orzocsat.domain.model.StudentGrade
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

/**
 * width is in dp and defaults to 280. Clicking the header only calls onClick, so nothing expands
 * unless the caller flips isExpanded.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ExpandableInput(
    isExpanded: Boolean,
    width: Int = 280,
    onClick: () -> Unit,
    header: @Composable (FocusRequester, Boolean) -> Unit,
    content: @Composable (FocusRequester) -> Unit
) {
    // Shared between the header and the expanded content
    val headerFocusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier
            .width(width.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            color = Color.White
        ) {
            // Because of remember, the header gets the same requester on every recomposition,
            // along with the current isExpanded value.
            header(headerFocusRequester, isExpanded)
        }
        // The 10 dp gap stays even while collapsed.
        Spacer(modifier = Modifier.height(10.dp))
        // No exit transition is given, so collapsing uses the AnimatedVisibility default exit.
        AnimatedVisibility(
            visible = isExpanded,
            enter = slideInVertically() + fadeIn()
        ) {
            content(headerFocusRequester)
        }
    }
}

@Composable
fun ExpandableInputHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .border(1.dp, Color.Black, RoundedCornerShape(4.dp))
            .padding(vertical = 10.dp),
        textAlign = TextAlign.Center
    )

}


/**
 * Only HighSchoolMajor and StudentGrade items are recognised. Any other element still draws a box,
 * but with empty text, and it is never selected. An item is selected when its selectedTitle equals
 * selectedItem, while a tap reports its selectionTitle.
 */
@Composable
fun ExpandableInputButtons(
    itemTitles: List<Any>,
    onItemSelected: (String) -> Unit,
    selectedItem: String? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(0.8f),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        itemTitles.forEach { item ->
            val isSelected = when (item) {
                is HighSchoolMajor -> item.selectedTitle == selectedItem
                is StudentGrade -> item.selectedTitle == selectedItem
                else -> false
            }

            val selectionTitle = when (item) {
                is HighSchoolMajor -> item.selectionTitle
                is StudentGrade -> item.selectionTitle
                else -> ""
            }

            // The same colour tints the border and the text.
            val borderColor = if (isSelected) colorResource(R.color.orzo_blue) else Color.Gray

            Box(
                modifier = Modifier
                    .background(color = Color.White)
                    .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                    .padding(8.dp)
                    .toggleable(
                        value = isSelected,
                        onValueChange = { if (it) onItemSelected(selectionTitle) }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = selectionTitle,
                    color = borderColor,
                    style = ORZOTypography.BODY_400
                )
            }
        }
    }
}
