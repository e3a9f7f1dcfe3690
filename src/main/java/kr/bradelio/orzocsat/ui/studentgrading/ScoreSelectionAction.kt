/*
 * Maps a picked index to a score, reports it, then closes the dropdown.
 */
package kr.bradelio.orzocsat.ui.studentgrading

import kr.bradelio.orzocsat.domain.model.UserProblem

internal class ScoreSelectionAction(
    private val index: Int,
    private val point: Int,
    private val onScoreSelected: (UserProblem.UserScore) -> Unit,
    private val toggleDropdown: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val score =
            when (index) {
                0 -> UserProblem.UserScore.Wrong()
                point -> UserProblem.UserScore.Correct(point)
                else -> UserProblem.UserScore.Partial(index)
            }

        onScoreSelected(score)
        toggleDropdown(false)
    }
}
