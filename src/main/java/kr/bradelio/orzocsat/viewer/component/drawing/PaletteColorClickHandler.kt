/*
 * Binds one fixed palette color to a no-argument click callback that stores that color through
 * setSelectedColor.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class PaletteColorClickHandler(
    private val paletteColor: Color,
    private val selectedColor: MutableState<Color>,
) : () -> Unit {
    override fun invoke() {
        setSelectedColor(color = paletteColor, colorState = selectedColor)
    }
}
