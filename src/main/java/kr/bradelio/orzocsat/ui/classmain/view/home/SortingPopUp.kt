/*
 * Renders a small floating menu anchored at the top centre of its parent, with one row per
 * OrderDropItem entry. Tapping a row hands that entry to onClick, and a dismissal request goes to
 * onDismissRequest. Nothing here closes the popup or remembers a selection, so it stays on screen
 * for as long as the caller keeps composing it.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.classmain.viewmodel.OrderDropItem
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography
import kr.bradelio.orzocsat.util.extension.toPxInt

// Popup that lists the sorting options and reports the chosen one or a dismissal.
@Composable
fun SortingPopUp(
    onClick: (OrderDropItem) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The offset is in pixels, so the 40dp downward shift is converted with toPxInt. Because
    // dismissOnBackPress is false, the back button never triggers onDismissRequest; a tap outside
    // the popup still can, since that property keeps its default.
    Popup(
        alignment = Alignment.TopCenter,
        offset = IntOffset(0, 40.dp.toPxInt()),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            focusable = true,
            dismissOnBackPress = false,
        ),
    ) {
        // The shadow is applied before the background and both use the same 10dp rounded shape, so
        // the shadow sits under the rounded corners instead of a square outline.
        Column(
            modifier = Modifier
                .width(112.dp)
                .wrapContentHeight()
                .shadow(
                    elevation = 10.dp,
                    shape = RoundedCornerShape(10.dp),
                    spotColor = colorResource(R.color.gray_100).copy(alpha = 0.8f),
                )
                .background(
                    color = colorResource(R.color.gray_10),
                    shape = RoundedCornerShape(10.dp),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Rows follow the declaration order of OrderDropItem.entries, and each row remembers
            // its own interaction source.
            OrderDropItem.entries.forEach { item ->
                val interactionSource = remember { MutableInteractionSource() }
                // Passing indication = null removes the press ripple, so a tap gives no visual
                // feedback before onClick runs.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            start = 16.dp,
                            top = 10.dp,
                            end = 16.dp,
                            bottom = 10.dp,
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { onClick(item) },
                        ),
                ) {
                    // The label comes from the entry's textRes string resource and is vertically
                    // centred at the row's start.
                    Text(
                        text = stringResource(item.textRes),
                        modifier = Modifier.align(Alignment.CenterStart),
                        color = colorResource(R.color.gray_90),
                        style = OZTypography.BODY_200,
                    )
                }
                // A divider is drawn after every row, including the last, so the menu ends with a
                // line.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                )
            }
        }
    }
}
