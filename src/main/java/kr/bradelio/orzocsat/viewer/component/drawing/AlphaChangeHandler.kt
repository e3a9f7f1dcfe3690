/*
 * Turns the alpha state into a plain (Float) -> Unit callback that passes each new alpha to
 * setSelectedColorAlpha.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableFloatState

class AlphaChangeHandler(
    private val selectedColorAlpha: MutableFloatState,
) : (Float) -> Unit {
    override fun invoke(alpha: Float) {
        setSelectedColorAlpha(alpha = alpha, alphaState = selectedColorAlpha)
    }
}
