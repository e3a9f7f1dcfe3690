/*
 * A key function that returns null for every input and ignores the input.
 */
package kr.bradelio.orzocsat.ui.graderesult.view

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(
        @Suppress("unused") problem: Any?,
    ): Nothing? {
        return null
    }
}
