/*
 * Callback that jumps the pager to the MY_PDF bookshelf page without animation, returning before
 * the scroll finishes.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType

/**
 * Scrolls the bookshelf pager to the MY-PDF page.
 */
internal class BookshelfPagerScrollLauncher(
    private val scope: CoroutineScope,
    private val state: BookShelfPageViewState
) : () -> Unit {
    override fun invoke() {
        // scrollToPage is a suspend call, so it runs in a coroutine launched in the given scope.
        scope.launch {
            state.pagerState.scrollToPage(BookshelfType.MY_PDF.index)
        }
    }
}
