/*
 * Forwards each call to the wrapped title-change callback, adding nothing.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

private class ChangeTitleAction(
    private val onTapChangeTitle: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTapChangeTitle()
    }
}
