/*
 * Draws a line one pixel wide in borderColor across the full width of the draw area, along its
 * bottom edge.
 */
package kr.bradelio.orzocsat.viewer.plsviewer.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private class PLSPageInfoDrawBorder(
    private val borderColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Using height minus 1 keeps the line inside the bounds: in a 40px-high area it is
        // centered at y = 39.
        drawScope.drawLine(
            color = borderColor,
            start = Offset(x = 0f, y = drawScope.size.height - 1f),
            end = Offset(x = drawScope.size.width, y = drawScope.size.height - 1f),
            strokeWidth = 1f,
        )
    }
}
