/*
 * Makes a grayscale copy of a bitmap for Coil by drawing it onto a new bitmap of the same size
 * through a zero-saturation color filter; the input is not modified. Equality, hash and cache key
 * depend only on the class, so Coil treats every instance as the same transformation.
 */
package app.upload

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import coil3.size.Size
import coil3.transform.Transformation

class GrayscaleTransformation : Transformation() {

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
            colorFilter = grayFilter
        }

        val output = Bitmap.createBitmap(
            input.width,
            input.height,
            input.config ?: Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        canvas.drawBitmap(input, 0.0f, 0.0f, paint)
        return output
    }

    override val cacheKey: String = GrayscaleTransformation::class.java.name

    override fun equals(other: Any?): Boolean = other is GrayscaleTransformation

    override fun hashCode(): Int = GrayscaleTransformation::class.java.hashCode()

    override fun toString(): String = "GrayscaleTransformation()"

    private companion object {
        /**
         * Built once and shared by every instance and call.
         */
        private val grayFilter = ColorMatrixColorFilter(ColorMatrix().apply {
            setSaturation(0.0f)
        })
    }
}
