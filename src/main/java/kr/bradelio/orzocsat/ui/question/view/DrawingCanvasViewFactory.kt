/*
 * Builds a new ORZOCanvasView from a Context with its history callback already set, and leaves the
 * other canvas properties to a separate step such as DrawingCanvasViewConfigurer.
 */
package kr.bradelio.orzocsat.ui.question.view

import android.content.Context

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

internal class DrawingCanvasViewFactory(
    private val addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>?) -> Unit,
) : (Context) -> ORZOCanvasView {

    override fun invoke(context: Context): ORZOCanvasView {
        val view = ORZOCanvasView(context)
        view.addDrawingHistory = addDrawingHistory
        return view
    }
}
