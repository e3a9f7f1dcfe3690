/*
 * Jumps the pager to a page with no animation, and must be called from a coroutine.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerTo(pagerState: PagerState, page: Int) {
    pagerState.scrollToPage(page)
}
