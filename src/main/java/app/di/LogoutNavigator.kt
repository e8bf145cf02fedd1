/*
 * Turns logout events into a relaunch of the startup screen in a fresh task. Lifecycle callbacks
 * keep the currently resumed activity, which is cleared on pause. Plain Logout requests go through
 * a relay that is debounced and delivered on the main scheduler, while other reasons relaunch at
 * once. A relaunch does nothing if no activity is resumed when it fires.
 */
package app.di

import android.app.Activity
import android.content.Intent
import app.config2.NavigationIntentFactory
import app.core.ActivityCallbacks
import app.security.ForegroundTracking
import app.security.LogoutListener
import app.security.LogoutType
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LogoutNavigator(
    mainScheduler: Scheduler,
    private val foregroundTracking: ForegroundTracking,
    private val router: NavigationIntentFactory
) : ActivityCallbacks(), LogoutListener {

    private val reasonSubject = PublishRelay.create<LogoutType>()
    protected var activity: Activity? = null

    init {
        // Debounce keeps only the last Logout request after 1000 ms of quiet, so a burst of
        // requests gives one relaunch. Because the retry predicate always returns true, the
        // pipeline resubscribes after any error and keeps working.
        reasonSubject
            .doOnNext(LogoutRequestLogger)
            .debounce(1000L, TimeUnit.MILLISECONDS)
            .retry(LogoutErrorHandler)
            .observeOn(mainScheduler)
            .subscribe {
                Timber.d("Logout request handled")
                // The activity is read when the debounced event arrives, not when it was
                // requested, so a pause in between drops the relaunch.
                activity?.relaunchWithReason(it)
            }
    }

    override fun onLogout(reason: LogoutType) {
        if (reason == LogoutType.Logout) {
            reasonSubject.accept(reason)
        } else {
            // Reasons other than Logout skip the debounce and use whichever activity is resumed
            // right now.
            activity?.relaunchWithReason(reason)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        super.onActivityPaused(activity)
        // The reference is dropped on pause so a later relaunch cannot target an activity that has
        // left the foreground.
        this.activity = null
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        this.activity = activity
    }

    private fun Activity.relaunchWithReason(reason: LogoutType) {
        foregroundTracking.setDisableTracking(true)
        foregroundTracking.setTrackingEnabled(false)
        router
            .forStartupActivity(this, logout = true)
            .apply { reason.toExtraKeys().forEach { putExtra(it, true) } }
            .apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK }
            .let { startActivity(it) }
        // This closes this activity and the ones below it in its task after the new clear-task
        // launch has started.
        finishAffinity()
    }

    private object LogoutRequestLogger : Consumer<LogoutType> {

        override fun accept(reason: LogoutType) {
            Timber.d("Logout request made")
        }

    }

    private object LogoutErrorHandler : BiPredicate<Int, Throwable> {

        override fun test(i: Int, throwable: Throwable): Boolean {
            Timber.e(throwable, "Failed to handle logout event")
            return true
        }

    }

}
