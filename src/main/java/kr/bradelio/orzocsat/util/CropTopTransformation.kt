/*
 * A Coil transformation that crops a bitmap to a square whose side is its shorter edge, keeping
 * the top-left region at the original scale.
 */
package kr.bradelio.orzocsat.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.max
import kotlin.math.min

class CropTopTransformation : Transformation {

    /**
     * Every instance uses the same fixed key.
     */
    override val cacheKey: String = CropTopTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = input.width
        val height = input.height
        val config = input.config ?: Bitmap.Config.ARGB_8888

        val squareSize = min(input.width, input.height)

        val output = Bitmap.createBitmap(squareSize, squareSize, config)
        // Width and height are read from the input itself, so scale is always 1 and dx is 0. For
        // example, a 100×200 image gives a 100×100 output showing its top 100 rows.
        val scale = max(width / input.width.toFloat(), height / input.height.toFloat())
        val dx = (width - input.width * scale) / 2
        val matrix = RectF(
            dx,
            0f,
            input.width * scale + dx,
            input.height * scale
        )
        output.setHasAlpha(true)

        val canvas = Canvas(output)
        canvas.drawBitmap(input, null, matrix, null)

        return output
    }
}
