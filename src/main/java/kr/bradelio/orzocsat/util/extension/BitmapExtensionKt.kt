/*
 * Bitmap helpers that encode a bitmap to a Base64 JPEG string, cut a centered square thumbnail
 * with EXIF rotation, and write a PNG into the cache directory.
 */
package kr.bradelio.orzocsat.util.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.math.min

fun Bitmap.encodeImage(): String {
    ByteArrayOutputStream().apply {
        this@encodeImage.compress(Bitmap.CompressFormat.JPEG, 100, this)
        return Base64.encodeToString(this.toByteArray(), Base64.NO_WRAP)
    }
}

/**
 * Takes the centered square with side min(width, height), rotates it by the EXIF angle, then
 * scales it to 300x300; for example, a 400x300 source gives x=50 and y=0.
 */
fun Bitmap.cropThumbnailSize(exifOrientation: Int = ExifInterface.ORIENTATION_NORMAL): Bitmap {
    val x: Int
    val y: Int
    val shortSide = min(this.width, this.height)
    x = if (this.width > this.height) (this.width - shortSide) / 2 else 0
    y = if (this.width > this.height) 0 else (this.height - shortSide) / 2
    val matrix = Matrix()
    // The rotation is applied inside createBitmap, so the crop rectangle is measured on the
    // unrotated source.
    if (exifOrientation != ExifInterface.ORIENTATION_NORMAL) matrix.preRotate(exifToDegree(exifOrientation))
    val cropped =
        Bitmap.createScaledBitmap(
            Bitmap.createBitmap(
                this,
                x,
                y,
                shortSide,
                shortSide,
                matrix,
                true
            ),
            300,
            300,
            true
        )
    return cropped
}

/**
 * Any unlisted orientation, including flips, maps to 0 degrees.
 */
fun exifToDegree(exifOrientation: Int): Float =
    when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90F
        ExifInterface.ORIENTATION_ROTATE_180 -> 180F
        ExifInterface.ORIENTATION_ROTATE_270 -> 270F
        else -> 0F
    }

/**
 * Overwrites any cache file with the same name and returns that file.
 */
fun Bitmap.toPNGFile(context: Context, name: String): File {
    File(context.cacheDir, name).let { file ->
        FileOutputStream(file).run {
            this@toPNGFile.compress(Bitmap.CompressFormat.PNG, 100, this)
            close()
        }
        return file
    }
}
