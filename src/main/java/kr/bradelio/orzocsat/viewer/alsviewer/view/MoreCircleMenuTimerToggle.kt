/*
 * Flips the shared dropdown state on each call, so two calls in a row leave the timer menu as it
 * was.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState

private class MoreCircleMenuTimerToggle(private val timerDropDownExpandable: MutableState<Boolean>) : Function0<Unit> {

	override fun invoke() {
		timerDropDownExpandable.value = !timerDropDownExpandable.value
	}
}
