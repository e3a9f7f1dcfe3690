package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Text style, corner radius and content padding of an OZTextButton. FLEXIBLE mode drops the
 * horizontal padding from the Button and uses it only around an icon row.
 */
enum class OZTextButtonSize(
    val textStyle: TextStyle,
    val radius: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
) {
    S(
        textStyle = OZTypography.BODY_100_MEDIUM,
        radius = 8.dp,
        horizontalPadding = 12.dp,
        verticalPadding = 6.dp
    ),
    M(
        textStyle = OZTypography.BODY_200_MEDIUM,
        radius = 10.dp,
        horizontalPadding = 16.dp,
        verticalPadding = 9.dp
    ),
    L(
        textStyle = OZTypography.BODY_300_BOLD,
        radius = 12.dp,
        horizontalPadding = 20.dp,
        verticalPadding = 13.dp
    ),
}
