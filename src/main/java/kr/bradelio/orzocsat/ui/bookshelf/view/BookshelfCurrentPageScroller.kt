package kr.bradelio.orzocsat.ui.bookshelf.view

import kotlinx.coroutines.coroutineScope

import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel

/**
 * Scrolls the pager to the page index held by the view model.
 */
internal class BookshelfCurrentPageScroller(
    private val state: BookShelfPageViewState,
    private val viewModel: BookshelfViewModel
) {
    /**
     * Reads currentIndex once per run; later changes to it do not rescroll the pager.
     */
    suspend fun run() {
        coroutineScope {
            state.pagerState.scrollToPage(viewModel.currentIndex)
        }
    }
}
