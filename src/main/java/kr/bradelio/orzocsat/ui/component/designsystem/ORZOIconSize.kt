/*
 * Fixed icon dimensions, each constant named after its dp value.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ORZOIconSize(val iconSize: Dp) {
    SIZE_12(12.dp),
    SIZE_16(16.dp),
    SIZE_20(20.dp),
    SIZE_24(24.dp),
    SIZE_32(32.dp),
}
