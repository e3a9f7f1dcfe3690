/*
 * Draws a deprecated pill-shaped toggle chip for filter lists. The caller owns the selection
 * state: isSelected picks the blue or gray colors for the border, text and background. A tap
 * reports the flipped value through onValueChange and changes nothing locally, so the chip only
 * changes once the caller recomposes it with the new value.
 */
package kr.bradelio.orzocsat.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlin.ReplaceWith
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.ORZOTypography

@Deprecated(
    "Design System의 ORZOFilterButton을 사용해주세요.",
    ReplaceWith(expression = "ORZOFilterButton"),
)
@Composable
fun FilterItem(
    isSelected: Boolean,
    text: String,
    onValueChange: (Boolean) -> Unit,
) {
    val borderColor = colorResource(
        id = if (isSelected) R.color.orzo_blue_60 else R.color.gray_40,
    )
    val textColor = colorResource(
        id = if (isSelected) R.color.orzo_blue_60 else R.color.gray_70,
    )
    val backgroundColor = colorResource(
        id = if (isSelected) R.color.orzo_blue_20 else R.color.white,
    )
    // Modifier order matters here. Clip comes before background so the fill follows the 50 percent
    // rounded shape. Toggleable comes before padding so the whole pill, including its padding, is
    // the tap target and its ripple is clipped. Padding comes last, as inner spacing around the
    // text.
    Row(
        modifier = Modifier
            .wrapContentSize()
            .clip(
                shape = RoundedCornerShape(50),
            ).background(backgroundColor)
            .border(
                width = 0.5.dp,
                color = borderColor,
                shape = RoundedCornerShape(50),
            ).toggleable(
                value = isSelected,
                onValueChange = onValueChange,
            ).padding(
                start = 12.dp,
                top = 6.dp,
                end = 12.dp,
                bottom = 6.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = text,
            style = ORZOTypography.BODY_400,
            color = textColor,
        )
    }
}
