/*
 * Function object that turns a drawing action and its strokes into a DrawingHistory entry for one
 * page, then passes that entry to addDrawingHistory.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

/**
 * The page index is fixed when the recorder is built, so each page needs its own instance.
 */
private class PDFPagerHistoryRecorder(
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
