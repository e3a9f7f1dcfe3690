/*
 * Zero-argument callback that does nothing when invoked, serving as a default.
 */
package kr.bradelio.orzocsat.ui.userprofile.view

/** No-op default action. */
internal object EmptyHighSchoolMajorAction : () -> Unit {
    override fun invoke() {}
}
