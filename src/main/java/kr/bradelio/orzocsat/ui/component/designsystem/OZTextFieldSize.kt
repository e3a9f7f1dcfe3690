/*
 * Gives each text field size a text style, an error text style, a corner radius and a vertical
 * padding, with both styles taken from OZTypography.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class OZTextFieldSize(
    val textStyle: TextStyle,
    val errorTextStyle: TextStyle,
    val radius: Dp,
    val verticalPadding: Dp,
) {
    /**
     * M uses BODY_200 text and the one-step-smaller BODY_100 for errors; L moves both up one step.
     */
    M(
        textStyle = OZTypography.BODY_200,
        errorTextStyle = OZTypography.BODY_100,
        radius = 10.dp,
        verticalPadding = 9.dp
    ),
    L(
        textStyle = OZTypography.BODY_300,
        errorTextStyle = OZTypography.BODY_200,
        radius = 12.dp,
        verticalPadding = 13.dp
    ),
}
