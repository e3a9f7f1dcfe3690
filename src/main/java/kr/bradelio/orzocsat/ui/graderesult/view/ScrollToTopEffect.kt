/*
 * Jumps the held list state to its first item without animation, as a suspend function that
 * ignores its CoroutineScope argument.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.CoroutineScope

internal class ScrollToTopEffect(
    private val lazyListState: LazyListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        @Suppress("unused") scope: CoroutineScope,
    ) {
        lazyListState.scrollToItem(index = 0)
    }
}
