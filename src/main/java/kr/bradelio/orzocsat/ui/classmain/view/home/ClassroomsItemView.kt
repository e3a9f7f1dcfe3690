/*
 * Draws one selectable classroom entry as a 224dp-wide rounded box holding a text label. It is
 * blue-tinted when selected and white with gray text otherwise. The caller owns selection and must
 * pass the new isSelected to recolor it; taps go straight to onClick with no ripple.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.component.designsystem.OZTypography

// Reads the raw float value of a Dp state.
private fun readDpState(state: MutableState<Dp>): Float {
    return state.value.value
}

// Stores a raw float value into a Dp state.
private fun writeDpState(state: MutableState<Dp>, value: Float) {
    state.value = value.dp
}

@Composable
fun ClassroomsItemView(
    isSelected: Boolean,
    text: String,
    onClick: () -> Unit,
) {
    val bg = if (isSelected) colorResource(R.color.orzo_blue_20) else Color.White
    val fg = if (isSelected) colorResource(R.color.orzo_blue_70) else colorResource(R.color.gray_80)

    // Remembered so the same source survives recomposition; with indication set to null, no ripple
    // is drawn.
    val source = remember { MutableInteractionSource() }

    // Order matters here: background comes before padding, so it fills the whole box. Clickable
    // comes after padding, so the padded top, bottom and start strips do not take taps.
    Box(
        modifier = Modifier
            .width(224.dp)
            .wrapContentHeight()
            .background(bg, RoundedCornerShape(8.dp))
            .padding(start = 12.dp, top = 8.dp, bottom = 8.dp)
            .clickable(
                interactionSource = source,
                indication = null,
                onClick = remember(onClick) { { onClick() } }
            ),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            text = text,
            color = fg,
            style = OZTypography.BODY_200_MEDIUM,
        )
    }
}
