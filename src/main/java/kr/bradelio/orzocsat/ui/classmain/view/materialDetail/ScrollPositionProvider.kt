/*
 * Snapshots the list's scroll position as a Pair of the first visible item index and that item's
 * scroll offset in pixels. For example, Pair(0, 120) means item 0 is scrolled up by 120 pixels.
 */
package kr.bradelio.orzocsat.ui.classmain.view.materialDetail

import androidx.compose.foundation.lazy.LazyListState

private class ScrollPositionProvider(
    private val lazyListState: LazyListState
) : Function0<Pair<Int, Int>> {
    override fun invoke(): Pair<Int, Int> {
        return Pair(
            lazyListState.firstVisibleItemIndex,
            lazyListState.firstVisibleItemScrollOffset
        )
    }
}
