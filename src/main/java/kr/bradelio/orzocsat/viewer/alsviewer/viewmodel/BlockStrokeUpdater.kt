/*
 * Returns a copy of a UserBlock whose drawing strokes are replaced by the result of updateStrokes
 * with the given action and history.
 */
package kr.bradelio.orzocsat.viewer.alsviewer.viewmodel

import kr.bradelio.orzocsat.domain.model.UserBlock
import kr.bradelio.orzocsat.util.extension.updateStrokes
import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerAction

// strokes 갱신 규칙을 캡슐화.
internal class BlockStrokeUpdater(
    private val action: HistoryTravelerAction,
    private val history: DrawingHistory
) : (UserBlock) -> UserBlock {
    override fun invoke(userBlock: UserBlock): UserBlock {
        val strokes = userBlock.drawing.strokes
        // Nested copy calls change only drawing.strokes, carrying every other field of the block
        // and its drawing over as is.
        return userBlock.copy(
            drawing = userBlock.drawing.copy(
                strokes = strokes.updateStrokes(action, history)
            )
        )
    }
}
