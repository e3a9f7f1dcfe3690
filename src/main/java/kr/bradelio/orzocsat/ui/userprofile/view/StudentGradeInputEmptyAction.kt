/*
 * A shared no-op () -> Unit for callers that require a callback.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

private object StudentGradeInputEmptyAction : () -> Unit {
    override fun invoke() {
        // do nothing
    }
}
