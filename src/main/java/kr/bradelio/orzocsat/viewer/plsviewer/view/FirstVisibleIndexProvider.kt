/*
 * Reads the list state on every call, so it returns the current first visible index.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.foundation.lazy.LazyListState

internal class FirstVisibleIndexProvider(
    private val lazyListState: LazyListState
) : () -> Int {
    override fun invoke(): Int = lazyListState.firstVisibleItemIndex
}
