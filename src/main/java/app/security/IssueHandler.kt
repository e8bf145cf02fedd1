package app.security

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber

/**
 * Receives the failures of API calls. Registered by MTApplication as activity callbacks so that it
 * knows the activity in front when a failure arrives.
 */
open class IssueHandler : Application.ActivityLifecycleCallbacks {
    var resumedActivity: Activity? = null
        private set

    open fun handle(error: Throwable) {
        Timber.w(error, "API call failed while %s was in front", resumedActivity?.javaClass?.simpleName)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
