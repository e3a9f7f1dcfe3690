/*
 * Callback that writes each reported offset into the shared MutableState, which recomposes any
 * composable reading it.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.runtime.MutableState

internal class TopBarOffsetUpdater(
    private val topBorOffsetState: MutableState<Int>
) : Function1<Int, Unit> {
    override fun invoke(p1: Int) {
        topBorOffsetState.value = p1
    }
}
