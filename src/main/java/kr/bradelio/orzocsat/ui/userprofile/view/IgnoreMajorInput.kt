package kr.bradelio.orzocsat.ui.userprofile.view

/** Ignores the given text. */
internal object IgnoreMajorInput : (String) -> Unit {
    /**
     * Discards every input string, including empty ones.
     */
    override fun invoke(text: String) {}
}
