/*
 * Keys grid cells by position: the key is the index itself.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

class ProblemNavigatorItemKey : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return index
    }
}
