/*
 * No-op click callback: invoking it does nothing and returns Unit.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

internal object BookshelfUserMaterialEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
