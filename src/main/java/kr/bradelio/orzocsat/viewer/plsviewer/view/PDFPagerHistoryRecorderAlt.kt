/*
 * Builds a DrawingHistory entry from an action, its strokes and a page index fixed at
 * construction, then hands the entry to addDrawingHistory.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

/**
 * Records against a single page index, so one instance must not be shared between pages.
 */
private class PDFPagerHistoryRecorderAlt(
    private val addDrawingHistory: (DrawingHistory) -> Unit,
    private val index: Int,
) : (DrawingHistory.Action, List<ORZOStroke>) -> Unit {
    override fun invoke(
        action: DrawingHistory.Action,
        strokes: List<ORZOStroke>,
    ) {
        addDrawingHistory(DrawingHistory.create(action, index, strokes))
    }
}
