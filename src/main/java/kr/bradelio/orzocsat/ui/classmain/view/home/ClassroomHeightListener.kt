/*
 * Converts a measured layout height from pixels to Dp with the supplied Density and writes it into
 * shared MutableState, so Compose code reading that state recomposes with the new height.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class ClassroomHeightListener(
    private val localDensity: Density,
    private val columnHeightDp: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Only the height is taken; for example, 300 px at density 2.0 becomes 150.dp.
        columnHeightDp.value = localDensity.run { coordinates.size.height.toDp() }
    }
}
