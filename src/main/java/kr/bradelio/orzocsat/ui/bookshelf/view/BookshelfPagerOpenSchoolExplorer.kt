/*
 * No-argument callback that asks the bookshelf view state to open the material explorer with the
 * school exam paper type.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.materialexplorer.view.MaterialExplorerType

/**
 * Opens the school exam paper material explorer.
 */
internal class BookshelfPagerOpenSchoolExplorer(
    private val state: BookShelfPageViewState
) : () -> Unit {
    override fun invoke() {
        state.navigateToExplorer(MaterialExplorerType.SCHOOL_EXAM_PAPER)
    }
}
