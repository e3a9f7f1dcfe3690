/*
 * A single shared no-argument action that does nothing when invoked.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.view

private object NoOpAction : () -> Unit {
    override fun invoke() {
        // Do nothing.
    }
}
