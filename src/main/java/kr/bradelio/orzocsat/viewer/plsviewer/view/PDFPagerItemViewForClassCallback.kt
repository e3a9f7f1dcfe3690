/*
 * Supplies a drawing-change callback, taking an action and the current strokes, that ignores both,
 * so changes are dropped for class pages.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

private object PDFPagerItemViewForClassCallback : Function2<DrawingHistory.Action, List<ORZOStroke>, Unit> {
    override fun invoke(action: DrawingHistory.Action, strokes: List<ORZOStroke>) {
        // Drawing changes are not handled here.
    }
}
