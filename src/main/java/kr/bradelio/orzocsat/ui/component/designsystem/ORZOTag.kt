/*
 * Renders a text label inside a rounded box whose corner radius, border width, padding and text
 * style all come from size. The appearance decides how backgroundColor is used: Outlined draws it
 * as a border, and any other appearance fills the shape with it. Padding is applied after the
 * border or fill, so the padding area sits inside the coloured shape.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color

@Composable
fun ORZOTag(
    modifier: Modifier = Modifier,
    text: String,
    size: ORZOTagSize,
    appearance: ORZOTagAppearance,
    backgroundColor: Color,
    textColor: Color
) {
    Box(
        modifier = modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(size.radius))
            .run {
                // Outlined tags use the background color for the border instead of a fill
                if (appearance == ORZOTagAppearance.Outlined) {
                    // Nothing fills the inside in this case, so whatever lies behind the tag shows
                    // through under the text.
                    border(size.borderWidth, backgroundColor, RoundedCornerShape(size.radius))
                } else {
                    background(backgroundColor)
                }
            }
            .padding(
                horizontal = size.horizontalPadding,
                vertical = size.verticalPadding
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = size.textStyle,
            color = textColor
        )
    }
}
