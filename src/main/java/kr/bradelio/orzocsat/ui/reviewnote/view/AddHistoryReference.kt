/*
 * Wraps a HistoryTravelerState as a plain (DrawingHistory) -> Unit function, so each invoked
 * history goes straight to that receiver's addHistory.
 */
package kr.bradelio.orzocsat.ui.reviewnote.view

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerState

/** [HistoryTravelerState.addHistory] 레퍼런스 */
class AddHistoryReference(private val receiver: HistoryTravelerState) : (DrawingHistory) -> Unit {

    override fun invoke(history: DrawingHistory) {
        receiver.addHistory(history)
    }
}
