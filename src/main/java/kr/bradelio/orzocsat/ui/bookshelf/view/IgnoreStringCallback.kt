/*
 * A string callback that discards its argument and returns Unit.
 */
package kr.bradelio.orzocsat.ui.bookshelf.view

internal object IgnoreStringCallback : (String) -> Unit {
    override fun invoke(ignored: String) = Unit
}
