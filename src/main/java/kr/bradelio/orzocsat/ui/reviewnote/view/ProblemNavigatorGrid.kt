/*
 * Fills a lazy grid with one cell per user problem, drawing each cell through
 * ProblemNavigatorGridItem and keying it by its index, so a tapped cell forwards its problem id to
 * onClick.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import androidx.compose.foundation.lazy.grid.LazyGridScope

import kr.bradelio.orzocsat.domain.model.UserProblem

class ProblemNavigatorGrid(
    private val userProblems: List<UserProblem>,
    private val onClick: (String) -> Unit,
) {
    operator fun invoke(scope: LazyGridScope) {
        with(scope) {
            items(
                count = userProblems.size,
                key = ProblemNavigatorItemKey(),
                itemContent = { index ->
                    with(ProblemNavigatorGridItem(userProblems, onClick)) {
                        invoke(index)
                    }
                }
            )
        }
    }
}
