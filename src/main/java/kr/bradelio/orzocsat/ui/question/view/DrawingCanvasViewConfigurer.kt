/*
 * Pushes one snapshot of drawing state onto an existing ORZOCanvasView: the drawing, background
 * image, parent width, optional question overlay and history callback.
 */
package kr.bradelio.orzocsat.ui.question.view

import android.graphics.drawable.Drawable

import kr.bradelio.orzocsat.viewer.component.drawing.DrawingHistory
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOStroke

internal class DrawingCanvasViewConfigurer(
    private val drawing: ORZODrawing,
    private val backgroundImage: Drawable?,
    private val parentWidth: Int,
    private val showQuestionDrawing: Boolean,
    private val questionDrawingImage: Drawable?,
    private val addDrawingHistory: (DrawingHistory.Action, List<ORZOStroke>?) -> Unit,
) : (ORZOCanvasView) -> Unit {

    /**
     * Each call assigns every property, including null values, rather than skipping ones that have
     * not changed.
     */
    override fun invoke(view: ORZOCanvasView) {
        view.drawing = drawing
        view.backgroundImage = backgroundImage
        view.parentWidth = parentWidth
        // The question drawing is overlaid only while it is toggled on.
        view.overlayImage = if (showQuestionDrawing) questionDrawingImage else null
        // Reassigned on each call, so the view uses the callback from the latest configuration.
        view.addDrawingHistory = addDrawingHistory
    }
}
