package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.MutableState

/**
 * Capturing lambda that records the content id awaiting delete
 * confirmation.
 */
internal class SetDeleteTargetFromEvent(
    private val userClassContentIdToDelete: MutableState<UserClassContentId?>,
) : (UserClassContentId) -> Unit {
    /**
     * Always passes a non-null id; only ClearDeleteTarget passes null to the same state.
     */
    override fun invoke(it: UserClassContentId) = setUserClassContentIdToDelete(userClassContentIdToDelete, it)
}
