/*
 * Each function reads or writes one Compose state holder that the caller passes in, so the
 * picker's colour, alpha, remove-mode switch and selector type live in state the composable owns,
 * and every write recomposes whatever reads that holder.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

// Reads and writes of the colour picker's state, shared by its click and change handlers.

fun selectedColorOf(colorState: MutableState<Color>): Color = colorState.value

fun setSelectedColor(color: Color, colorState: MutableState<Color>) {
    colorState.value = color
}

/**
 * The alpha is stored as given, with no clamping to 0..1 here.
 */
fun setSelectedColorAlpha(alpha: Float, alphaState: MutableFloatState) {
    alphaState.floatValue = alpha
}

fun isColorRemoveMode(switchState: MutableState<Boolean>): Boolean = switchState.value

fun setColorRemoveMode(isOn: Boolean, switchState: MutableState<Boolean>) {
    switchState.value = isOn
}

fun setColorSelectorSwitchType(
    switchType: MutableState<ColorSelectorSwitchType>,
    newSelectorSwitchType: ColorSelectorSwitchType,
) {
    switchType.value = newSelectorSwitchType
}
