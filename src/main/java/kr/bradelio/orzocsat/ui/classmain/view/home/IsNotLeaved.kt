package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.UserOrganization

/**
 * Capturing lambda that tells whether the captured organization has not
 * been left.
 */
internal class IsNotLeaved(
    private val selectedUserOrganization: UserOrganization,
) : () -> Boolean {
    /**
     * Reads only the organization captured at construction, so a later selection needs a new
     * instance.
     */
    override fun invoke(): Boolean = !selectedUserOrganization.isLeaved
}
