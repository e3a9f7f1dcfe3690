/*
 * Binds one problem to a click handler, giving a no-argument callback that reports that problem's
 * id.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.domain.model.UserProblem

class ProblemNavigatorItemClick(
    private val onClick: (String) -> Unit,
    private val userProblem: UserProblem,
    ) : () -> Unit {
    override fun invoke() {
        onClick(userProblem.id)
    }
}
