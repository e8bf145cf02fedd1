/*
 * An ImageSpan that keeps its drawable behind a weak reference and draws it centred on the text's
 * font metrics, moved down by verticalOffset pixels. getSize copies the paint's metrics into the
 * line so the line height stays the text's, and it reports the drawable's right bound as the
 * width; draw then shifts the canvas and paints the drawable.
 */
package app.resources3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes
import java.lang.ref.WeakReference

class CachedImageSpan(
	context: Context,
	@DrawableRes resId: Int,
	private val verticalOffset: Int,
) : ImageSpan(context, resId) {

	/**
	 * Weak, so the drawable can be reclaimed; the getter loads it again once the reference is
	 * cleared.
	 */
	private var drawableRef: WeakReference<Drawable?>? = null

	private val cachedDrawable: Drawable?
		get() {
			drawableRef?.get()?.let { return it }
			drawableRef = WeakReference(getDrawable())
			return getDrawable()
		}

	override fun draw(
		canvas: Canvas,
		text: CharSequence?,
		start: Int,
		end: Int,
		x: Float,
		top: Int,
		y: Int,
		bottom: Int,
		paint: Paint,
	) {
		// Saved and restored so that the translation does not reach later drawing on the same
		// canvas.
		canvas.save()
		val drawable = this.cachedDrawable
		if (drawable != null) {
			val height = drawable.intrinsicHeight
			val fontMetrics = paint.fontMetricsInt
			// Example: bottom 50, bounds bottom 40, height 40, descent 10, ascent -40 gives 50 -
			// 40 + (-10)/2 = 5, plus verticalOffset.
			canvas.translate(
				x,
				(bottom - drawable.bounds.bottom + (height - fontMetrics.descent + fontMetrics.ascent) / 2 + verticalOffset).toFloat()
			)
			drawable.draw(canvas)
		}
		canvas.restore()
	}

	override fun getSize(
		paint: Paint,
		text: CharSequence?,
		start: Int,
		end: Int,
		fontMetricsInt: Paint.FontMetricsInt?,
	): Int {
		if (fontMetricsInt != null) {
			val fmIntNative = paint.fontMetricsInt
			fontMetricsInt.ascent = fmIntNative.ascent
			fontMetricsInt.descent = fmIntNative.descent

			fontMetricsInt.top = fmIntNative.top
			fontMetricsInt.bottom = fmIntNative.bottom
		}

		val drawable = this.cachedDrawable
		val rect = drawable?.bounds
		return rect?.right ?: 0
	}
}
