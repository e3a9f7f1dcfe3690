/*
 * Passes the total-timer mode to the supplied callback, then writes false to the shared dropdown
 * state, so the timer menu closes after the choice.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.TimerUiType

private class MoreCircleMenuTotalTimer(private val changeTimerUiTypeState: Function1<TimerUiType, Unit>, private val timerDropDownExpandable: MutableState<Boolean>) : Function0<Unit> {

	override fun invoke() {
		changeTimerUiTypeState(TimerUiType.TOTAL_TIMER)
		timerDropDownExpandable.value = false
	}
}
