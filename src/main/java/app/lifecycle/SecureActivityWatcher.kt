package app.lifecycle

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import app.core.ActivityCallbacks

/** Marks the window of every activity secure, so that screens holding account data stay out of screenshots and recents. */
class SecureActivityWatcher : ActivityCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}
