package kr.bradelio.orzocsat.ui.bookshelf.view

import kr.bradelio.orzocsat.ui.bookshelf.viewmodel.BookshelfType

/**
 * Supplies the number of bookshelf pager pages.
 */
internal object BookshelfPagerPageCount : () -> Int {
    /**
     * Tied to the BookshelfType entries, so adding a type adds a page.
     */
    override fun invoke(): Int {
        return BookshelfType.entries.size
    }
}
