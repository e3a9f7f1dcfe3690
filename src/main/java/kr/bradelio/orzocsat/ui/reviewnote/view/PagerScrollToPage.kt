/*
 * Jumps a pager to a page fixed at construction, without animation; being suspend, it must run
 * inside a coroutine.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.pager.PagerState

class PagerScrollToPage(
    private val pagerState: PagerState,
    private val page: Int,
) {
    suspend operator fun invoke() {
        pagerState.scrollToPage(page)
    }
}
