/*
 * Returns a copy of a UserProblem whose drawing strokes are replaced by the result of
 * updateStrokes with the given action and history.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.UserProblem
import kr.bradelio.orzocsat.util.extension.updateStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction

// strokes 갱신 규칙을 캡슐화.
internal class ProblemStrokeUpdater(
    private val action: HistoryTravelerAction,
    private val history: DrawingHistory
) : (UserProblem) -> UserProblem {
    override fun invoke(userProblem: UserProblem): UserProblem {
        val strokes = userProblem.drawing.strokes
        // Nested copy calls change only drawing.strokes, carrying every other field of the problem
        // and its drawing over as is.
        return userProblem.copy(
            drawing = userProblem.drawing.copy(
                strokes = strokes.updateStrokes(action, history)
            )
        )
    }
}
