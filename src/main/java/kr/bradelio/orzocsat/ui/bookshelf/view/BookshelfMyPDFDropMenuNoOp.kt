/*
 * Callback that ignores every drop-menu option, for callers needing no handler.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

object BookshelfMyPDFDropMenuNoOp : (MyPDFDropMenuOption) -> Unit {
    override fun invoke(it: MyPDFDropMenuOption) {}
}
