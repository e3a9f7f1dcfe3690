/*
 * A fixed predicate that answers false for every URL string.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

internal object NoBooleanResult : (String) -> Boolean {
    override fun invoke(url: String): Boolean = false
}
