package kr.bradelio.orzocsat.ui.userprofile.view

/** No-op default action. */
internal object EmptyEnterSchoolAction : () -> Unit {
    /**
     * Does nothing, so it can stand where an action is required.
     */
    override fun invoke() {}
}
