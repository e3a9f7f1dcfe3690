/*
 * Singleton callback for UserOrganization values that ignores its argument and returns Unit.
 */
package kr.bradelio.orzocsat.ui.classmain.view.home

import kr.bradelio.orzocsat.domain.model.UserOrganization

object UserOrganizationNoOp : (UserOrganization) -> Unit {
    override fun invoke(org: UserOrganization) = Unit
}
