/*
 * Holds the finished strokes, turns touch events into new strokes or erasures, draws them, and
 * saves them as a stroke count followed by each stroke. onTouch maps each point back through the
 * view's touch matrix. On down it starts a stroke or an erase; on move it extends the stroke or
 * removes the strokes the eraser hits. On up it adds the stroke, or the batch of removals, and
 * reports it through the history callback. A second pointer pauses drawing until an up or cancel
 * arrives.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.graphics.Canvas
import android.graphics.Color.BLUE
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent
import java.io.DataInputStream
import java.io.DataOutputStream

data class ORZODrawing(
    var strokes: List<ORZOStroke> = listOf()
) : ORZODrawingDataEncodable  {
    companion object : ORZODrawingDataDecodable<ORZODrawing> {
        const val S_PEN_ACTION_DOWN = 211
        const val S_PEN_ACTION_UP = 212
        const val S_PEN_ACTION_MOVE = 213
        const val S_PEN_ACTION_CANCEL = 214

        const val DRAWING_INTERVAL_IN_MS = 25L

        /**
         * Expects the layout that write produces: a four-byte count, then that many strokes.
         * byteSize counts the same four bytes plus each stroke's size.
         */
        override fun read(dis: DataInputStream): ORZODrawing {
            val strokesCount = dis.readInt()
            val strokes = mutableListOf<ORZOStroke>()

            for (i in 0 until strokesCount) {
                strokes.add(ORZOStroke.read(dis))
            }

            return ORZODrawing(strokes)
        }
    }

    /**
     * Per-gesture state: the stroke being drawn, and the strokes erased since the last down, which
     * are reported together on up.
     */
    private var currentStroke: ORZOStroke? = null
    private var lastEraserPoint: PointF? = null
    private val removedStrokes = mutableListOf<ORZOStroke>()
    private var onMultiTouch = false

    fun onDraw(
        canvas: Canvas,
        config: ORZODrawingConfiguration
    ) {
        // 지금까지 그린 것 그리기
        strokes.forEach { canvas.draw(it) }

        // 펜에 따라 현재 그리고 있는 선 그리기
        if (config.selectedBrush.isDrawable && currentStroke != null) {
            canvas.draw(currentStroke!!)
        }
    }

    // Equality is by identity, not by strokes
    override fun equals(other: Any?): Boolean {
        return super.equals(other)
    }

    fun onTouch(
        event: MotionEvent,
        touchMatrix: Matrix,
        config: ORZODrawingConfiguration,
        addHistory: (DrawingHistory.Action, List<ORZOStroke>) -> Unit,
    ): Boolean {
        // Returns false, so the view may hand the gesture to its parent, in three cases: a
        // rejected tool, a down or move while a second pointer is down, or an action not listed
        // below.
        if (!isDrawable(event, config.onlyStylusAvailable)) {
            return false
        }

        // Points are stored without the zoom; at scale 0.5, a touch at (100, 50) is saved as (200,
        // 100).
        val point = touchMatrix.pointConvertedInIdentityMatrix(event.point)

        val ended = when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, S_PEN_ACTION_DOWN -> {
                if (onMultiTouch) {
                    return false
                }

                if (config.selectedBrush.isDrawable) {
                    currentStroke = ORZOStroke(config.ink, point)
                } else {
                    lastEraserPoint = point
                }

                true
            }
            MotionEvent.ACTION_MOVE, S_PEN_ACTION_MOVE -> {
                if (onMultiTouch) {
                    return false
                }

                if (config.selectedBrush.isDrawable) {
                    currentStroke?.stroke(point)
                } else {
                    val dirtyStrokes = mutableListOf<ORZOStroke>()
                    for (s in strokes) {
                        // Every stroke that collides with the rectangle built from the point and
                        // the brush's stroke width is removed.
                        if (s.isCollideWithRect(RectF(point, config.strokeWidth, config.strokeWidth))) {
                            dirtyStrokes.add(s)
                        }
                    }
                    // erase
                    val nonDirtyStrokes = strokes.toMutableList()
                    nonDirtyStrokes.removeAll(dirtyStrokes)
                    strokes = nonDirtyStrokes
                    removedStrokes.addAll(dirtyStrokes)
                    lastEraserPoint = point
                }

                true
            }
            // Lifting a second finger also ends the gesture: it clears the multi-touch flag and
            // adds any stroke in progress. The eraser reports REMOVE even when nothing was erased,
            // passing an empty list.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP,  MotionEvent.ACTION_CANCEL, S_PEN_ACTION_UP -> {
                onMultiTouch = false

                if (config.selectedBrush.isDrawable) {

                    currentStroke?.let {
                        val newStrokes = strokes.toMutableList()
                        newStrokes.add(it)
                        strokes = newStrokes
                        addHistory(DrawingHistory.Action.ADD, listOf(it))
                    }

                    currentStroke = null
                } else {
                    addHistory(DrawingHistory.Action.REMOVE, removedStrokes.toList())
                    lastEraserPoint = null
                    removedStrokes.clear()
                }

                true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Blocks down and move handling until an up, pointer-up or cancel arrives.
                onMultiTouch = true

                true
            }
            else -> false
        }

        return ended
    }

    override val byteSize: Int
        get() = Int.SIZE_BYTES + strokes.sumOf { it.byteSize }

    override fun write(dos: DataOutputStream) {
        dos.writeInt(strokes.size)
        strokes.forEach {
            it.write(dos)
        }
    }

    private fun isDrawable(event: MotionEvent, onlyStylus: Boolean): Boolean {
        val toolType = event.getToolType(0)

        return when (toolType) {
            MotionEvent.TOOL_TYPE_STYLUS -> {
                // A stylus draws in either mode; a finger only while stylus-only mode is off. All
                // other tools are rejected.
                true
            }

            MotionEvent.TOOL_TYPE_FINGER -> {
                !onlyStylus
            }

            else -> {
                false
            }
        }
    }
}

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
    // If the matrix cannot be inverted, invert leaves the new identity matrix as it is, so the
    // point is returned unchanged.
    floatArrayOf(source.x, source.y).also {
        matrix.mapPoints(it)
    }.let {
        PointF(it[0], it[1])
    }
}

internal val MotionEvent.point: PointF get() = PointF(x, y)
