/*
 * Watches the app lifecycle to decide when the app must lock after being in the background. onStop
 * either records when the app left the foreground or schedules runBackgroundTasks on the
 * main-thread handler. onStart cancels any pending run, notifies listeners and, once
 * setInitialized(true) has been called, locks and persists the lock. The runningBackgroundTasks
 * flag links the two: the scheduled task sets it, and onStart reads and clears it.
 */
package jp.ralralia.core.session

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import em.LockingPolicyDataStore
import logging.ErrorReporter
import java.time.OffsetDateTime
import sl.ForegroundTrackingState

internal class ForegroundTracking(
    private val listeners: Set<Listener>,
    private val lockingPolicyDataStore: LockingPolicyDataStore
) : ForegroundTrackingState, DefaultLifecycleObserver {

    /**
     * Each callback goes to all listeners; an exception from one is reported and the rest still
     * run.
     */
    interface Listener {
        fun onForeground()
        fun onInitialize()
        fun onBackground()
    }

    /**
     * Starts true, so until setTrackingDisabled(false) is called, onStop only records the
     * background time and never schedules background tasks.
     */
    private var disableTracking: Boolean = true

    override val isRunningBackgroundTasks: Boolean
        get() = this.runningBackgroundTasks

    override val isLocked: Boolean
        get() = this.locked

    /**
     * Seeded from the stored flag at construction; setLocked changes only this in-memory value,
     * while onStart also writes the store.
     */
    var locked: Boolean = lockingPolicyDataStore.lockingEnabled
        private set

    private var runningBackgroundTasks: Boolean = false

    private val backgroundTask = Runnable { runBackgroundTasks() }
    private val handler = Handler(Looper.getMainLooper())

    private var initialized: Boolean = false

    override fun setTrackingDisabled(value: Boolean) {
        applyDisableTracking(value)
    }

    fun applyDisableTracking(value: Boolean) {
        ErrorReporter.info("Set disableTracking to [$value]")
        disableTracking = value
    }

    fun setInitialized(value: Boolean) {
        this.initialized = value
    }

    fun setLocked(value: Boolean) {
        locked = value
    }

    override fun onStart(owner: LifecycleOwner) {
        // Coming back before the timeout cancels the pending run, so a short trip to the
        // background does not lock the app.
        handler.removeCallbacks(backgroundTask)
        ErrorReporter.info("App is now in foreground.")
        listeners.forEach {
            try {
                it.onForeground()
            } catch (e: Exception) {
                ErrorReporter.error(e, "Listener threw exception!")
            }
        }

        // Before setInitialized(true), onStart only notifies onForeground and never locks.
        if (!initialized) return

        val policy = lockingPolicyDataStore.policy
        if (!disableTracking && policy.isLockRequired) {
            runningBackgroundTasks = true
            ErrorReporter.info("Going to run tasks to initialize.")
            listeners.forEach {
                try {
                    it.onInitialize()
                } catch (e: Exception) {
                    ErrorReporter.error(e, "Listener threw exception!")
                }
            }
        }

        // The flag is true here if the scheduled task fired while in the background or the block
        // above just set it; clearing it afterwards means the next start begins fresh.
        if (runningBackgroundTasks || policy.isLockRequired) {
            locked = true
            lockingPolicyDataStore.lockingEnabled = true
            lockingPolicyDataStore.policy = policy.copy(backgroundSince = 0L) // reset
            runningBackgroundTasks = false
        } else {
            ErrorReporter.info("App did not trigger background locking or just started.")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        ErrorReporter.info("App is now in background.")
        val policy = lockingPolicyDataStore.policy
        if (disableTracking) {
            // Only remember when the app went to the background
            lockingPolicyDataStore.policy = policy.copy(backgroundSince = OffsetDateTime.now().toEpochSecond())
        } else {
            if (policy.immediate) {
                handler.post(backgroundTask)
            } else {
                // The timeout is converted to milliseconds, so a timeoutSeconds of 30 becomes
                // 30000.
                handler.postDelayed(backgroundTask, policy.timeoutSeconds * 1000L)
            }
        }
    }

    private fun runBackgroundTasks() {
        runningBackgroundTasks = true
        ErrorReporter.info("Going to run tasks for background.")
        listeners.forEach {
            try {
                it.onBackground()
            } catch (e: Exception) {
                ErrorReporter.error(e, "Listener threw exception!")
            }
        }
    }

}
