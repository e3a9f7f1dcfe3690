/*
 * Flips the shared remove-mode flag on each call by writing back the opposite of its current
 * value.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableState

class RemoveButtonToggleHandler(
    private val colorRemoveBtnState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        setColorRemoveMode(
            isOn = !isColorRemoveMode(colorRemoveBtnState),
            switchState = colorRemoveBtnState,
        )
    }
}
