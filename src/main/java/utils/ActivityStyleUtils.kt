package utils

import android.app.Activity
import androidx.annotation.DrawableRes

/** Styles an activity's window. */
object ActivityStyleUtils {
    /** The drawable becomes the window's background. */
    fun applyDrawable(activity: Activity, @DrawableRes drawable: Int) {
        activity.window.setBackgroundDrawableResource(drawable)
    }
}
