/*
 * Supplies the overflow menu for a row and passes its timer choice straight to the view model.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel

internal class MoreMenuContent(
    private val viewModel: ALSViewerViewModel,
) {
    @Composable
    operator fun RowScope.invoke() {
        // A new adapter is built on every recomposition.
        MoreCircleMenu(changeTimerUiTypeState = ChangeTimerType(viewModel))
    }
}
