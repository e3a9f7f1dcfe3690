package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState

/**
 * Capturing lambda that clears the pending delete target.
 */
internal class ClearDeleteTarget(
    private val userClassContentIdToDelete: MutableState<UserClassContentId?>,
) : () -> Unit {
    /**
     * Null here is the cleared state, meaning no content awaits delete confirmation.
     */
    override fun invoke() = setUserClassContentIdToDelete(userClassContentIdToDelete, null)
}
