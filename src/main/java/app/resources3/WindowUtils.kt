/*
 * Helpers for system bars and window size. Hiding the bars lets content draw edge to edge and
 * brings the bars back for a moment on swipe, while showing them makes the layout fit system
 * windows again. windowSize reads the window metrics on API 30 and later, and the display's real
 * metrics before that. WindowUtils forwards to the extensions.
 */
package app.resources3

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.util.Size
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Window.hideSystemBars(container: View) {
	// Turned off before hiding so that the layout extends into the area the bars free.
	WindowCompat.setDecorFitsSystemWindows(this, false)
	WindowInsetsControllerCompat(this, container).apply {
		hide(WindowInsetsCompat.Type.systemBars())

		systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
	}
}

fun Window.showSystemBars(container: View) {
	WindowCompat.setDecorFitsSystemWindows(this, true)
	WindowInsetsControllerCompat(this, container).apply {
		show(WindowInsetsCompat.Type.systemBars())
	}
}

val Context.windowSize: Size?
	get() = (getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.let {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Size(
				it.currentWindowMetrics.bounds.width(),
				it.currentWindowMetrics.bounds.height()
			)
		} else {
			// Before API 30 this is the full real display size, not the window's own bounds.
			val displayMetrics = DisplayMetrics()
			@Suppress("DEPRECATION")
			it.defaultDisplay.getRealMetrics(displayMetrics)
			Size(
				displayMetrics.widthPixels,
				displayMetrics.heightPixels
			)
		}
	}

fun Window.setLightSystemBars(isLight: Boolean) {
	// Only the status bar appearance changes here; the navigation bar is left as it is.
	WindowInsetsControllerCompat(this, decorView)
		.isAppearanceLightStatusBars = isLight
}

val WindowInsets.statusBarHeight: Int
	get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
		// On API 30 and later this is the top inset of all system bars, not only the status bar.
		getInsets(WindowInsets.Type.systemBars()).top
	} else {
		systemWindowInsetTop
	}

/** The extensions above for callers that name the window: WindowUtils.setLightSystemBars(window, false). */
object WindowUtils {
	fun hideSystemBars(window: Window, container: View) = window.hideSystemBars(container)

	fun showSystemBars(window: Window, container: View) = window.showSystemBars(container)

	fun setLightSystemBars(window: Window, isLight: Boolean) = window.setLightSystemBars(isLight)
}
