package kr.bradelio.orzocsat.ui.userprofile.view

/** Click that forwards to [enterUserCreatedSchool]. */
internal class EnterUserCreatedSchoolClick(
    private val enterUserCreatedSchool: () -> Unit,
) : () -> Unit {
    /**
     * Each click calls the stored lambda again; nothing is cached here.
     */
    override fun invoke() = enterUserCreatedSchool()
}
