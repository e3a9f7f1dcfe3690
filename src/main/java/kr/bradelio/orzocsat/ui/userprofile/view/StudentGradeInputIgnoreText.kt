/*
 * A shared no-op (String) -> Unit that discards any text passed in.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

private object StudentGradeInputIgnoreText : (String) -> Unit {
    override fun invoke(text: String) {
        // do nothing
    }
}
