/*
 * Turns a press on either side of a two-sided switch into a color selector mode and stores that
 * mode through setColorSelectorSwitchType.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.textbooks.view.SwitchButton

class ColorSelectorSwitchHandler(
    private val colorSelectorSwitchType: MutableState<ColorSelectorSwitchType>,
) : (SwitchButton) -> Unit {
    override fun invoke(switchButton: SwitchButton) {
        setColorSelectorSwitchType(
            switchType = colorSelectorSwitchType,
            newSelectorSwitchType = when (switchButton) {
                SwitchButton.LEFT -> ColorSelectorSwitchType.GRID   // 격자 선택
                SwitchButton.RIGHT -> ColorSelectorSwitchType.SPECTRUM   // 스펙트럼 선택
            },
        )
    }
}
