package kr.bradelio.orzocsat.ui.userprofile.view

/** Forwards an edited high-school major to [updateHighSchoolMajor]. */
internal class HighSchoolMajorForwarder(
    private val updateHighSchoolMajor: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Passes every edit through unchanged, including empty strings.
        updateHighSchoolMajor(query)
    }
}
