/*
 * Flips the shared app-bar expanded flag on each call, so two calls in a row restore its earlier
 * value.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.runtime.MutableState

private class ToggleAppBarExpandedAction(
    private val isAppBarExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isAppBarExpanded.value = !isAppBarExpanded.value
    }
}
