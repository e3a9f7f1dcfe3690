package kr.bradelio.orzocsat.viewer.component.drawing

import android.graphics.Color.BLUE
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

private val eraserPaint = Paint().apply {
    style = Paint.Style.FILL
    color = BLUE
}

/**
 * Maps [source] through the inverse of this matrix,
 * i.e. back to the coordinate system before this matrix was applied.
 */
internal fun Matrix.pointConvertedInIdentityMatrix(source: PointF) = Matrix().let { matrix ->
    invert(matrix)
    // If this matrix cannot be inverted, invert leaves the new identity matrix as it is, so the
    // point comes back unchanged.
    floatArrayOf(source.x, source.y).also {
        matrix.mapPoints(it)
    }.let {
        PointF(it[0], it[1])
    }
}

internal val MotionEvent.point: PointF get() = PointF(x, y)
