/*
 * Returns a copy of a UserPassage whose drawing strokes are replaced by the result of
 * updateStrokes with the given action and history.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.UserPassage
import kr.bradelio.orzocsat.util.extension.updateStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction

// strokes 갱신 규칙을 캡슐화.
internal class PassageStrokeUpdater(
    private val action: HistoryTravelerAction,
    private val history: DrawingHistory
) : (UserPassage) -> UserPassage {
    override fun invoke(userPassage: UserPassage): UserPassage {
        val strokes = userPassage.drawing.strokes
        // Nested copy calls change only drawing.strokes, carrying every other field of the passage
        // and its drawing over as is.
        return userPassage.copy(
            drawing = userPassage.drawing.copy(
                strokes = strokes.updateStrokes(action, history)
            )
        )
    }
}
