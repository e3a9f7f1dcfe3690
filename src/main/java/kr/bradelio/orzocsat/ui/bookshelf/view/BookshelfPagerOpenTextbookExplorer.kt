/*
 * No-argument callback that asks the bookshelf view state to open the material explorer with the
 * textbook type.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType

/**
 * Opens the textbook material explorer.
 */
internal class BookshelfPagerOpenTextbookExplorer(
    private val state: BookShelfPageViewState
) : () -> Unit {
    override fun invoke() {
        state.navigateToExplorer(MaterialExplorerType.TEXTBOOK)
    }
}
