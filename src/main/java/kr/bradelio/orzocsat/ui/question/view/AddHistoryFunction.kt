/*
 * Adapts a HistoryTravelerState into a (DrawingHistory) -> Unit function value, so code that
 * expects a plain callback can record drawing history entries.
 */
package kr.bradelio.orzocsat.ui.question.view

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.HistoryTravelerState

internal class AddHistoryFunction(
    private val historyTravelerState: HistoryTravelerState,
) : (DrawingHistory) -> Unit {

    // Forwards each history entry to HistoryTravelerState.addHistory.
    override fun invoke(history: DrawingHistory) {
        historyTravelerState.addHistory(history)
    }
}
