package app.security

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.prefs.LockStateStore
import java.time.OffsetDateTime
import timber.log.Timber

/**
 * Tracks when the app enters or leaves the foreground, notifies the listeners of each
 * transition and locks the app according to the stored locking policy.
 */
public class ForegroundTracking(
    private val listeners: Set<Listener>,
    private val lockingPolicyDataStore: LockStateStore,
) : ForegroundState, SessionView, DefaultLifecycleObserver {

    public interface Listener {
        public abstract fun onInitialize()
        public abstract fun onBackground()
        public abstract fun onForeground()
    }

    /**
     * Runs on the main looper only after the app has stayed in the background for the policy
     * delay. Setting pendingInit makes the next onStart lock the app.
     */
    private val backgroundTask: Runnable = Runnable {
        pendingInit = true
        Timber.d("Going to run tasks for background.")
        for (listener in listeners) {
            try {
                listener.onBackground()
            } catch (e: Exception) {
                Timber.e(e, "Listener threw exception!")
            }
        }
    }

    private val handler: Handler = Handler(Looper.getMainLooper())

    /** When true, backgrounding the app only records the time instead of scheduling the background tasks. */
    private var disableTracking: Boolean = true

    /** When true, onStart will actually respect the locking policy and background/foreground transitions. */
    private var trackingEnabled: Boolean = false

    private var pendingInit: Boolean = false
    private var locked: Boolean = lockingPolicyDataStore.isLocked()

    override fun setTrackingDisabled(disabled: Boolean) {
        setDisableTracking(disabled)
    }

    override fun isLockActive(): Boolean = locked

    override fun hasPendingInit(): Boolean = pendingInit

    public fun isLocked(): Boolean = locked

    public fun setDisableTracking(disable: Boolean) {
        Timber.d("Set disableTracking to [$disable]")
        disableTracking = disable
    }

    public fun setTrackingEnabled(enabled: Boolean) { trackingEnabled = enabled }

    // The legacy screens' view of the lock (core.legacy.BaseActivity's lockManager): true keeps a
    // trip to an external page (openUrl) from locking, false ends that on the screen's next start.
    override fun setEnabled(enabled: Boolean) = setDisableTracking(enabled)

    override fun isReady(): Boolean = !pendingInit

    override fun isBusy(): Boolean = locked

    public fun setLocked(locked: Boolean) { this.locked = locked }

    override fun onStart(owner: LifecycleOwner) {
        // Cancels a background task that has not run yet. Returning within the delay then neither
        // notifies onBackground nor locks.
        handler.removeCallbacks(backgroundTask)

        Timber.d("App is now in foreground.")

        for (listener in listeners) {
            try {
                listener.onForeground()
            } catch (e: Exception) {
                Timber.e(e, "Listener threw exception!")
            }
        }

        // Only continue if we're in a state where we care about the locking state.
        if (!trackingEnabled) return

        val lockingPolicy = lockingPolicyDataStore.loadTimes()

        // Initialization runs only when tracking is not disabled and the stored lock policy
        // reports expiry.
        val needsInit = !disableTracking && lockingPolicy.isLockExpired()

        if (needsInit) {
            pendingInit = true
            Timber.d("Going to run tasks to initialize.")
            for (listener in listeners) {
                try {
                    listener.onInitialize()
                } catch (e: Exception) {
                    Timber.e(e, "Listener threw exception!")
                }
            }
        }

        // If we just backgrounded or we were in the process to init stuff, then
        // lock the app.
        if (pendingInit || lockingPolicy.isLockExpired()) {
            locked = true

            lockingPolicyDataStore.setLocked(true)
            // The out-of-process start time is reset to 0 once the lock is applied.
            lockingPolicyDataStore.saveTimes(lockingPolicy.copy(outOfProcessStartTime = 0L))

            // Cleared so that the next foreground locks again only after another background task
            // or another expiry.
            pendingInit = false
        } else {
            Timber.d("App did not trigger background locking or just started.")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App is now in background.")

        val lockingPolicy = lockingPolicyDataStore.loadTimes()

        if (disableTracking) {
            // With tracking disabled, only the time of leaving is stored, as epoch seconds, and no
            // background task is scheduled.
            lockingPolicyDataStore.saveTimes(lockingPolicy.copy(outOfProcessStartTime = OffsetDateTime.now().toEpochSecond()))
            return
        }

        if (lockingPolicy.isDisabled) {
            // A disabled policy runs the background task at once instead of waiting.
            handler.post(backgroundTask)
        } else {
            // The delay is in milliseconds, so a lockAfterSeconds of 30 gives 30000.
            handler.postDelayed(backgroundTask, lockingPolicy.lockAfterSeconds * 1000L)
        }
    }
}
