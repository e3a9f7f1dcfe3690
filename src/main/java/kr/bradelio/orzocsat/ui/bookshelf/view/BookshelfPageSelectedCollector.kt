/*
 * Forwards each page index emitted by a flow to the view state's page-selection handler, in
 * emission order.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects bookshelf page selection events.
 */
internal class BookshelfPageSelectedCollector(
    private val state: BookShelfPageViewState
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        state.pageSelected(value)
    }
}
