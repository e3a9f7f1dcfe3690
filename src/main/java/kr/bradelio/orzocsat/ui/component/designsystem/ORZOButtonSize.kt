/*
 * Each size pairs a text style with its padding, growing from S to L; for example, M uses BODY_400
 * with 8 dp vertical and 16 dp horizontal padding.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ORZOButtonSize (val textStyle: TextStyle, val verticalPadding: Dp, val horizontalPadding: Dp){
    S(ORZOTypography.BODY_300, 6.dp, 12.dp),
    M(ORZOTypography.BODY_400, 8.dp, 16.dp),
    L(ORZOTypography.HEADLINE_500, 10.dp, 24.dp)
}
