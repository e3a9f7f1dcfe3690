/*
 * Describes a button icon: a drawable id, an optional tint color id, and a size that defaults to
 * 16 dp.
 */
package kr.bradelio.orzocsat.ui.component.designsystem

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class ORZOButtonIconAttribute(
    @DrawableRes val iconRes: Int,
    @ColorRes val iconTintColorRes: Int? = null,
    val size: Dp = 16.dp,
)
