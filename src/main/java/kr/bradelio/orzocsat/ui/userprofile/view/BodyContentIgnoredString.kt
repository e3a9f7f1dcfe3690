package kr.bradelio.orzocsat.ui.userprofile.view

/**
 * Stateless single instance for wherever a (String) -> Unit callback is required.
 */
internal object BodyContentIgnoredString : (String) -> Unit {
    override fun invoke(text: String) {
        // The entered text is ignored.
    }
}
