/*
 * Sets the shared Compose flag to the value it is given instead of flipping it, so the caller
 * decides on or off.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState

private class FingerDrawingToggleHandler(

    private val isFingerDrawingEnabled: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        isFingerDrawingEnabled.value = enabled
    }
}
