package app.lifecycle

import android.app.Activity
import android.os.Bundle
import app.core.ActivityCallbacks
import timber.log.Timber

/** Follows the activity stack: logs each activity as it enters and leaves it. */
class ActivityTracker : ActivityCallbacks() {
    private val stack = ArrayDeque<String>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.addLast(activity.javaClass.simpleName)
        Timber.d("Activity stack: %s", stack)
    }

    override fun onActivityDestroyed(activity: Activity) {
        stack.remove(activity.javaClass.simpleName)
        Timber.d("Activity stack: %s", stack)
    }
}
