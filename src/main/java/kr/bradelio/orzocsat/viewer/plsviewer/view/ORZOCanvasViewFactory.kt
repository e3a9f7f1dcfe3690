/*
 * Creates a new ORZOCanvasView from the given Context on each call and sets its isWritable flag
 * from the factory's constructor value.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import android.content.Context
import kr.bradelio.orzocsat.viewer.component.drawing.ORZOCanvasView

internal class ORZOCanvasViewFactory(
    private val isWritable: Boolean
) : (Context) -> ORZOCanvasView {
    override fun invoke(it: Context): ORZOCanvasView =
        ORZOCanvasView(it).apply {
            isWritable = this@ORZOCanvasViewFactory.isWritable
        }
}
