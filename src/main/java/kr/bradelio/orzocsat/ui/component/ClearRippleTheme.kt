/*
 * Supplies a ripple theme with a transparent color and all four alphas at zero. The file-wide
 * suppression allows implementing the deprecated RippleTheme interface.
 */
@file:Suppress("DEPRECATION_ERROR")

package kr.bradelio.orzocsat.ui.component

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object ClearRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor() = Color.Transparent
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
