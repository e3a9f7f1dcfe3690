/*
 * Click callback for one preset swatch: it selects the swatch's color normally, or removes the
 * swatch's captured list index in remove mode.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color

class PresetColorClickHandler(
    private val item: Color,
    private val presetList: SnapshotStateList<Color>,
    private val index: Int,
    private val colorRemoveBtnState: MutableState<Boolean>,
    private val selectedColor: MutableState<Color>,
) : () -> Unit {
    override fun invoke() {
        if (!isColorRemoveMode(colorRemoveBtnState)) {
            setSelectedColor(color = item, colorState = selectedColor)
        } else {
            // The index is captured when the handler is built; after a removal, every later entry
            // shifts down by one.
            presetList.removeAt(index)
        }
    }
}
