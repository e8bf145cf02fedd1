/*
 * Resolves a theme attribute into a TypedValue. A nonzero style wraps the context in a
 * ContextThemeWrapper first, and style 0 uses the context's own theme.
 */
package app.resources3

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes

fun Context.resolveThemeAttribute(
	@AttrRes attrRes: Int, @StyleRes theme: Int = 0, resolveRefs: Boolean = true,
): TypedValue {
	val typedValue = TypedValue()
	// The Boolean result is ignored, so an attribute that is not found leaves a fresh, unfilled
	// TypedValue.
	wrapWithTheme(theme).theme.resolveAttribute(attrRes, typedValue, resolveRefs)
	return typedValue
}

fun Context.wrapWithTheme(@StyleRes theme: Int): Context {
	return if (theme != 0) {
		ContextThemeWrapper(this, theme)
	} else this
}
