/*
 * Copies a drawing, background drawable and parent width onto an ORZOCanvasView each time it is
 * invoked, for use as a view update callback.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.graphics.drawable.Drawable
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView
import kr.bradelio.orzocsat.viewer.component.drawing.ORZODrawing

internal class CanvasViewUpdater(
    private val drawing: ORZODrawing,
    private val drawable: Drawable,
    private val parentWidth: Int
) : (ORZOCanvasView) -> Unit {
    override fun invoke(view: ORZOCanvasView) {
        view.drawing = drawing
        view.backgroundImage = drawable
        view.parentWidth = parentWidth
    }
}
