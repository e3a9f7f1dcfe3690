/*
 * Draws a 16 dp circular grid cell that, when tapped outside remove mode, adds the selected color
 * to the shared preset list, using the alpha from the separate alpha state. The same remove-mode
 * flag that PresetColorClickHandler reads decides two things here: whether the cell shows the
 * close icon or the plus icon, and whether a tap adds anything. Once the list holds 28 or more
 * entries, each add also launches a scroll on the supplied grid state.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kr.bradelio.orzocsat.R
import kr.bradelio.orzocsat.ui.openingpopup.view.clickSafe

/**
 * Owns no state of its own; every field is a shared state object owned by the caller, so changes
 * made here recompose every reader of those states.
 */
class AddPresetItemContent(
    private val presetList: SnapshotStateList<Color>,
    private val coroutineScope: CoroutineScope,
    private val selectedColor: MutableState<Color>,
    private val selectedColorAlpha: MutableFloatState,
    private val colorRemoveBtnState: MutableState<Boolean>,
    private val lazyGridState: LazyGridState,
) {

    @Composable
    operator fun invoke(itemScope: LazyGridItemScope) {
        Box(
            modifier = Modifier
                .size(16.dp)
                .background(colorResource(id = R.color.gray_10), CircleShape)
                .border(
                    width = 0.5.dp,
                    color = colorResource(id = R.color.gray_40),
                    shape = CircleShape,
                )
                .clickSafe {
                    // copy(alpha = ...) replaces the color's own alpha, so the preset keeps the
                    // opacity that was set at tap time.
                    val color = selectedColorOf(selectedColor)
                        .copy(alpha = selectedColorAlpha.floatValue)
                    // In remove mode a tap does nothing here; deletion goes through
                    // PresetColorClickHandler instead.
                    if (!isColorRemoveMode(colorRemoveBtnState)) {
                        presetList.add(color)
                        // Example: an add that brings the list to 28 entries gives lastIndex 27,
                        // so index 28 is requested; scrollToItem suspends, which is why it runs
                        // inside launch.
                        if (presetList.size >= 28) {
                            // Scroll to the item after the last preset
                            coroutineScope.launch {
                                lazyGridState.scrollToItem(presetList.lastIndex + 1)
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Icon(
                modifier = Modifier
                    .size(10.dp)
                    .align(Alignment.Center),
                painter = if (isColorRemoveMode(colorRemoveBtnState)) painterResource(id = R.drawable.ic_close)
                else painterResource(id = R.drawable.oz_plus),
                contentDescription = null,
                tint = colorResource(id = R.color.gray_60),
            )
        }
    }
}
