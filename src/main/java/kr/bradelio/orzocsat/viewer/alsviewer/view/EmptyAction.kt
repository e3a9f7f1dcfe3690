/*
 * A shared callback that ignores every call made to it.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
