/*
 * Draws a divider drawable along the bottom edge of each visible RecyclerView child. The drawable
 * comes from the theme's listDivider attribute unless setDivider replaces it. The constructor
 * reads that attribute and checks the orientation. onDraw does nothing without a layout manager,
 * and drawVertical clips to the padded area, narrowed on both sides by the dividerInset dimension.
 */
package app.resources3

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class DividerItemDecoration(
	context: Context, orientation: Int
) : RecyclerView.ItemDecoration() {

	private var divider: Drawable
	private val orientation: Int
	/**
	 * Reused for every child so that drawing allocates no new Rect.
	 */
	private val bounds = Rect()

	private companion object Marker {
		@JvmField
		val ATTRS: IntArray = intArrayOf(android.R.attr.listDivider)
	}

	init {
		val typedArray = context.obtainStyledAttributes(ATTRS)
		// Throws when the theme has no listDivider drawable.
		divider = typedArray.getDrawable(0) ?: throw IllegalStateException("Couldn't get drawable.")
		typedArray.recycle()

		// Any value other than HORIZONTAL or VERTICAL throws IllegalArgumentException.
		require(orientation == RecyclerView.HORIZONTAL || orientation == RecyclerView.VERTICAL) { "Invalid orientation value." }
		this.orientation = orientation
	}

	fun setDivider(divider: Drawable) {
		this.divider = divider
	}

	override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		if (parent.layoutManager == null) {
			return
		}
		when (orientation) {
			RecyclerView.VERTICAL -> drawVertical(canvas, parent)
			else -> TODO("Not Implemented divider for LinearLayout.HORIZONTAL.")
		}
	}

	private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
		canvas.save()

		val xInsPx = parent.context.resources.getDimension(LayoutResourceIds.dividerInset).toInt()

		/** Using this instead of [RecyclerView.getPaddingStart] */
		val left = parent.paddingLeft + xInsPx
		/** Using this instead of [RecyclerView.getPaddingEnd] */
		val right = parent.width - (parent.paddingRight + xInsPx)
		// The clip keeps dividers out of the padding and the inset.
		canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)

		for (i in 0 until parent.childCount) {
			val child = parent.getChildAt(i)
			parent.getDecoratedBoundsWithMargins(child, bounds)
			// Adding translationY makes the divider follow an item that is moving; with bounds
			// bottom 200 and a divider 2 px high, it fills 198 to 200.
			val bottom = bounds.bottom + child.translationY.roundToInt()
			val top = bottom - divider.intrinsicHeight
			divider.setBounds(left, top, right, bottom)
			divider.draw(canvas)
		}
		canvas.restore()
	}
}
