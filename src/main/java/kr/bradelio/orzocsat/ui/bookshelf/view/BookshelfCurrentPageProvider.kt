package kr.bradelio.orzocsat.ui.bookshelf.view

/**
 * Provides the currently selected pager page.
 */
internal class BookshelfCurrentPageProvider(
    private val state: BookShelfPageViewState
) : () -> Int {
    /**
     * Reads the pager's current page on every call instead of caching it.
     */
    override fun invoke(): Int {
        return state.pagerState.currentPage
    }
}
