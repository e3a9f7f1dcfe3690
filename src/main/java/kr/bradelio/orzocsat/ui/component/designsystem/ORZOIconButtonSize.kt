package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Diameter of the circular button and edge length of the icon inside it.
 */
enum class ORZOIconButtonSize(val buttonSize: Dp, val iconSize: Dp) {
    S(32.dp, 16.dp),
    M(40.dp, 20.dp),
    L(48.dp, 24.dp),
}
