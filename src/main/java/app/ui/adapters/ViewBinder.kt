/*
 * Binding helpers for View backgrounds and visibility. Hex colors are accepted only as
 * seven-character strings such as #RRGGBB; setBackgroundColorOrDefault applies its default for
 * null or any other length and otherwise delegates to setBackgroundHexColor.
 */
package app.ui.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

object ViewBinder {
	
	@JvmStatic
	fun setBackgroundColorRes(view: View, defaultColor: Int) {
		// Zero marks no color resource, and the background is left as it is.
		if (defaultColor == 0) return
		
		val color = ContextCompat.getColor(view.context, defaultColor)
		view.setBackgroundColor(color)
	}
	
	@JvmStatic
	fun setBackgroundHexColor(view: View, defaultColor: String?) {
		if (defaultColor == null) return
		
		val length = 7
		// Only the #RRGGBB length passes, e.g. "#1A2B3C"; longer forms that carry alpha leave the
		// background unchanged.
		if (defaultColor.length != length) return
		
		val color = Color.parseColor(defaultColor)
		view.setBackgroundColor(color)
	}
	
	@JvmStatic
	fun setBackgroundColorOrDefault(view: View, colorHex: String?, @ColorInt defaultColor: Int) {
		val defaultDrawable = ColorDrawable(defaultColor)
		if (colorHex == null) {
			view.setBackground(defaultDrawable)
			return
		}
		
		if (colorHex.length != 7) {
			view.setBackground(defaultDrawable)
			return
		}
		
		setBackgroundHexColor(view, colorHex)
	}
	
	@JvmStatic
	fun View.setGone(visible: Boolean) {
		// setGone(true) hides the view, the inverse of setVisible.
		visibility = if (visible) View.GONE else View.VISIBLE
	}
	
	@JvmStatic
	fun View.setVisible(visible: Boolean) {
		visibility = if (visible) View.VISIBLE else View.GONE
	}
}
