/*
 * Holds one ink stroke as its raw input points, plus a smoothed Path built from them. Each added
 * point becomes the control point of a quadratic curve that ends halfway to the previous control
 * point. Eraser-style hit tests check the path bounds first, then each point as a brush-sized
 * square. write and read use the same field order, so a stroke written here can be read back.
 */
package kr.bradelio.orzocsat.viewer.component.drawing

import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import java.io.DataInputStream
import java.io.DataOutputStream

data class ORZOStroke(
    val ink: ORZOInk,
    private val points: ArrayList<PointF>,
) : ORZODrawingDataEncodable {
    constructor(ink: ORZOInk, startPoint: PointF) : this(ink, arrayListOf(startPoint))

    val path = Path()
    private var quadBezierCurveControlPoint: PointF

    /**
     * The list must hold at least one point, because points[0] throws on an empty list. Replaying
     * the stored points with addPoint false rebuilds the path without adding duplicates to the
     * list.
     */
    init {
        quadBezierCurveControlPoint = points[0]
        path.moveTo(quadBezierCurveControlPoint.x, quadBezierCurveControlPoint.y)

        if (points.size > 1) {
            for (i in 1 until points.size) {
                stroke(points[i], false)
            }
        }
    }

    /**
     * For points (0,0) then (10,0), the control point is (0,0). The curve ends at the midpoint
     * (5,0), and (10,0) becomes the next control point.
     */
    fun stroke(toPoint: PointF, addPoint: Boolean = true) {
        val newPoint = quadBezierEndPoint(toPoint, quadBezierCurveControlPoint)

        if (addPoint) {
            points.add(PointF(toPoint.x, toPoint.y))
        }

        quadTo(path, quadBezierCurveControlPoint, newPoint)
        quadBezierCurveControlPoint = toPoint
    }

    fun isCollideWithRect(rect: RectF): Boolean {
        var collide = false

        // The path-bounds test is a quick reject before the per-point loop. intersect changes only
        // the temporary rect it is called on.
        if (isBoundIntersect(rect)) {
            val brushSize = ink.brushSize
            for (point in points) {
                val insideRect = RectF(point, brushSize, brushSize)

                if (insideRect.intersect(rect)) {
                    collide = true
                    break
                }
            }
        }

        return collide
    }

    private fun isBoundIntersect(rect: RectF): Boolean {
        val bounds = RectF()
        path.computeBounds(bounds, true)
        return bounds.intersect(rect)
    }

    /**
     * This counts the ink's bytes, a 4-byte point count, and two 4-byte floats per point. For
     * example, 3 points take ink + 4 + 24 bytes.
     */
    override val byteSize: Int get() = ink.byteSize + 4 + points.size * 8

    override fun write(dos: DataOutputStream) {
        ink.write(dos)

        dos.writeInt(points.size)
        points.forEach { point ->
            dos.writeFloat(point.x)
            dos.writeFloat(point.y)
        }
    }

    companion object: ORZODrawingDataDecodable<ORZOStroke> {
        /**
         * Fields are read in the order write emits them: ink, count, then x and y pairs.
         */
        override fun read(dis: DataInputStream): ORZOStroke {
            val ink = ORZOInk.read(dis)

            val pointCount = dis.readInt()
            val points = ArrayList<PointF>().apply {
                repeat(pointCount) {
                    val x = dis.readFloat()
                    val y = dis.readFloat()
                    add(PointF(x, y))
                }
            }

            return ORZOStroke(ink, points)
        }
    }
}
