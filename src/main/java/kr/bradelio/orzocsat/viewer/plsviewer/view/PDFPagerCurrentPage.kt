/*
 * Function object that reads the pager's current page on each call, so a caller gets the latest
 * page and not a stored snapshot.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.foundation.pager.PagerState

private class PDFPagerCurrentPage(
    private val pagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = pagerState.currentPage
}
