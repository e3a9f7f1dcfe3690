/*
 * Reads the pull progress state fresh on each call instead of holding a copy.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import androidx.compose.runtime.State

private class PullProgressSource(
    private val pullToRefreshProgress: State<Float>
) : () -> Float {
    override fun invoke(): Float = pullToRefreshProgress.value
}
