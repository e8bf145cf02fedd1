package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

/** An intent that opens one activity; a Factory makes it for a screen that callers name only by role. */
class ActivityIntent(activityClass: Class<out Activity>, context: Context) : Intent(context, activityClass) {
    interface Factory {
        fun create(context: Context): ActivityIntent
    }
}
