/*
 * Fills a score dropdown with one item for each possible score from 0 to point. A click on an item
 * goes through ScoreSelectionAction, which turns the item's index into a score result. The last
 * item's height is passed through MeasureDropdownItemHeight into the shared dropDownHeight state.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import kr.bradelio.orzocsat.domain.model.UserProblem

internal class ScoreDropdownMenuContent(
    private val point: Int,
    private val onScoreSelected: (UserProblem.UserScore) -> Unit,
    private val toggleDropdown: (Boolean) -> Unit,
    private val dropDownHeight: MutableState<Dp>,
    private val localDensity: Density,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // A negative point gives an empty menu, while point 0 still gives one item.
        if (point < 0) {
            return
        }

        (0..point).forEach { index ->
            val scoreSelectionAction =
                remember(index, point, onScoreSelected, toggleDropdown) {
                    ScoreSelectionAction(index, point, onScoreSelected, toggleDropdown)
                }

            val measureDropdownItemHeight =
                remember(dropDownHeight, localDensity) {
                    MeasureDropdownItemHeight(
                        density = localDensity,
                        dropDownHeight = dropDownHeight,
                    )
                }

            DropdownMenuItem(
                onClick = scoreSelectionAction,
                // The last item (full score) reports its height for sizing the menu
                modifier = Modifier.measureHeight(point, index == point, measureDropdownItemHeight),
            ) { ScoreItemLabel(index)(this) }
        }
    }
}
