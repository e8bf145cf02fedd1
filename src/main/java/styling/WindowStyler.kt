package styling

import android.app.Activity

// Applies a style's window attributes to an activity's theme after its content is set.
object WindowStyler {
    @JvmStatic
    fun apply(activity: Activity, styleId: Int) {
        activity.theme.applyStyle(styleId, true)
    }
}
