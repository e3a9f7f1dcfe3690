package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Text style and content padding of an ORZOFilterButton. FLEXIBLE mode ignores the horizontal
 * padding.
 */
enum class ORZOFilterButtonSize(val textStyle: TextStyle, val verticalPadding: Dp, val horizontalPadding: Dp) {
    S(ORZOTypography.BODY_300, 4.dp, 10.dp),
    M(ORZOTypography.BODY_400, 6.dp, 12.dp),
    L(ORZOTypography.BODY_500, 8.dp, 16.dp),
}
