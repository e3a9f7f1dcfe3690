/*
 * Turns pull-to-refresh progress values into indicator states.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import kr.bradelio.orzocsat.ui.classmain.viewmodel.RefreshIndicatorState

private class RefreshProgressCollector(
    private val refreshIndicatorState: MutableState<RefreshIndicatorState>
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // With 1.2 the state becomes ReachedThreshold, and with 0.4 it becomes PullingDown; 0 or
        // less leaves the state unchanged.
        if (value >= 1f) {
            refreshIndicatorState.value = RefreshIndicatorState.ReachedThreshold
        } else if (value > 0f) {
            refreshIndicatorState.value = RefreshIndicatorState.PullingDown
        }
    }
}
