package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The border width applies only to Outlined tags; the radius is used for both the clip and the
 * border.
 */
enum class ORZOTagSize(
    val textStyle: TextStyle,
    val radius: Dp,
    val borderWidth: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
) {
    S(ORZOTypography.HEADLINE_100, 2.dp, 0.5.dp, 4.dp, 2.dp),
    M(ORZOTypography.HEADLINE_200, 4.dp, 1.dp, 6.dp, 3.dp),
    L(ORZOTypography.HEADLINE_300, 4.dp, 1.dp, 8.dp, 4.dp),
}
