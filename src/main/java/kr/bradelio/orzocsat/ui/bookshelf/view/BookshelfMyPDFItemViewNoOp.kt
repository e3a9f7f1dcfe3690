/*
 * Parameterless callback that does nothing, for item views needing no handler.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

object BookshelfMyPDFItemViewNoOp : () -> Unit {
    override fun invoke() {}
}
