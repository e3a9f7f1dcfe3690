/*
 * Forwards each call to the wrapped remove callback, adding nothing.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

private class RemoveAction(
    val onTapRemove: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        onTapRemove()
    }
}
