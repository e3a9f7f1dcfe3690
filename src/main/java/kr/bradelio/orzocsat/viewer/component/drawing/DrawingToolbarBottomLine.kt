package kr.bradelio.orzocsat.viewer.component.drawing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * A getter, so every read returns a new lambda instance rather than one shared value.
 */
internal val DrawingToolbarBottomLine: DrawScope.() -> Unit get() = {
    val strokeWidth = 1f / 2  // half the line width, so the line stays inside the bounds
    val y = size.height - strokeWidth

    drawLine(
        color = Color.LightGray,
        start = Offset(x = 0f, y = y),
        end = Offset(x = size.width, y = y),
        strokeWidth = 1f
    )
}
