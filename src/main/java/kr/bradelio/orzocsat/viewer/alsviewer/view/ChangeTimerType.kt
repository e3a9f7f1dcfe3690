/*
 * Wraps the view model's timer switch as a plain function value, so a menu can report which timer
 * type was chosen.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.ALSViewerViewModel
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.TimerUiType

internal class ChangeTimerType(
    private val viewModel: ALSViewerViewModel,
) : (TimerUiType) -> Unit {
    override fun invoke(type: TimerUiType) {
        viewModel.changeTimer(type)
    }
}
