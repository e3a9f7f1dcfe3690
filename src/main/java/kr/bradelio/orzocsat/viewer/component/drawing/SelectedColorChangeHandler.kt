/*
 * Wraps the selected-color state as a (Color) -> Unit callback that passes each picked color to
 * setSelectedColor.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class SelectedColorChangeHandler(
    private val selectedColor: MutableState<Color>,
) : (Color) -> Unit {

    override fun invoke(color: Color) {
        setSelectedColor(color = color, colorState = selectedColor)
    }
}
