/*
 * A shared string callback that throws away whatever value it receives.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

internal object NoOpStringAction : (String) -> Unit {
    override fun invoke(value: String) {
    }
}
