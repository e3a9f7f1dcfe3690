/*
 * Holds the shared helpers that stroke drawing and path smoothing rely on. A single Paint is
 * reused and set to each stroke's colour and width before its path is drawn. Curve segments end at
 * the midpoint between the previous control point and the new touch point, which keeps joins
 * smooth.
 */
@file:JvmName("ORZOStrokeKt")

package kr.bradelio.orzocsat.viewer.component.drawing

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

private val PAINT = Paint().apply {
    style = Paint.Style.STROKE
    strokeJoin = Paint.Join.ROUND
    strokeCap = Paint.Cap.ROUND
    isAntiAlias = true
}

fun Canvas.draw(stroke: ORZOStroke) {
    // The shared Paint keeps its values from the previous stroke, so colour and width must be set
    // again on every call.
    PAINT.apply {
        color = stroke.ink.color
        strokeWidth = stroke.ink.brushSize
    }.also { paint -> drawPath(stroke.path, paint) }
}

/**
 * For touch (10,0) and control (0,0), this gives (5,0).
 */
internal fun quadBezierEndPoint(touchPoint: PointF, quadBezierCurveControlPoint: PointF): PointF = PointF(
    (touchPoint.x + quadBezierCurveControlPoint.x) / 2,
    (touchPoint.y + quadBezierCurveControlPoint.y) / 2,
)

internal fun quadTo(path: Path, quadBezierCurveControlPoint: PointF, newPoint: PointF) {
    path.quadTo(
        quadBezierCurveControlPoint.x,
        quadBezierCurveControlPoint.y,
        newPoint.x,
        newPoint.y
    )
}

private fun RectF.padding(gap: Float) {
    left -= gap
    top -= gap
    bottom += gap
    right += gap
}

/**
 * This builds a rect of the given size around the center. For example, center (10,10) with size
 * 4×4 gives left/top 8 and right/bottom 12.
 */
fun RectF(center: PointF, width: Float, height: Float): RectF {
    return RectF(
        center.x - width / 2,
        center.y - height / 2,
        center.x + width / 2,
        center.y + height / 2,
    )
}
