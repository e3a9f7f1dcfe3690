/*
 * Turns a measured pixel height into the shared dropdown height state, converting it to dp and
 * multiplying by six.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import androidx.compose.ui.unit.times
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class MeasureDropdownItemHeight(
    private val density: Density,
    private val dropDownHeight: MutableState<Dp>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        // For example, 48 px at density 2 is 24 dp, so the state becomes 144 dp.
        dropDownHeight.value = 6 * with(density) { value.toDp() }
    }
}
