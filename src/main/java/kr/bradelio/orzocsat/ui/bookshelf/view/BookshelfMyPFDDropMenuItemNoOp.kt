/*
 * Another drop-menu option callback that ignores every option it receives.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

object BookshelfMyPFDDropMenuItemNoOp : (MyPDFDropMenuOption) -> Unit {
    override fun invoke(it: MyPDFDropMenuOption) {}
}
