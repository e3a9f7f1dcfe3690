/*
 * Passes the hide-timer mode to the supplied callback, then writes false to the shared dropdown
 * state, closing the timer menu; if the callback throws, the menu stays open.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState
import kr.bradelio.orzocsat.viewer.alsviewer.viewmodel.TimerUiType

private class MoreCircleMenuHideTimer(private val changeTimerUiTypeState: Function1<TimerUiType, Unit>, private val timerDropDownExpandable: MutableState<Boolean>) : Function0<Unit> {

	override fun invoke() {
		changeTimerUiTypeState(TimerUiType.HIDE_TIMER)
		timerDropDownExpandable.value = false
	}
}
