package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType
import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfViewModel

/**
 * Reports the raw value of the current bookshelf type, or null when no type matches.
 */
internal class BookshelfTypeChangeNotifier(
    private val onTypeChanged: (String?) -> Unit,
    private val viewModel: BookshelfViewModel
) {
    fun run() {
        // Matches on index, not ordinal; an index with no matching entry reports null rather than
        // throwing.
        val currentType = BookshelfType.entries.firstOrNull { it.index == viewModel.currentIndex }
        onTypeChanged(currentType?.rawValue)
    }
}
