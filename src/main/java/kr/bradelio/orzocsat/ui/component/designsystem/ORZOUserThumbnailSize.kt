/*
 * Fixed avatar diameters of 32, 52 and 120 dp.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class ORZOUserThumbnailSize(val thumbnailSize: Dp) {
    S(32.dp),
    M(52.dp),
    L(120.dp),
}
