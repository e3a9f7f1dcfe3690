/*
 * No-argument callback that asks the bookshelf view state to open the material explorer with the
 * CSAT exam paper type.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType

/**
 * Opens the CSAT exam paper material explorer.
 */
internal class BookshelfPagerOpenCsatExplorer(
    private val state: BookShelfPageViewState
) : () -> Unit {
    override fun invoke() {
        state.navigateToExplorer(MaterialExplorerType.CSAT_EXAM_PAPER)
    }
}
