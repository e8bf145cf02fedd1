/*
 * Hides app screens while the app is locked and sends the user to the passcode screen. Each
 * activity's content view gets a pre-draw listener that reads a flag from a LockOverlayTag stored
 * in the view's tag. Start and pause block drawing, and resume either launches the passcode
 * activity, when ForegroundTracking reports locked, or unblocks drawing. Activities in the lazily
 * built exempt list skip blocking, so the passcode screen never has its drawing blocked.
 */
package app.security

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import app.core.ActivityCallbacks
import timber.log.Timber

class PasscodeLockCallbacks(
    private val foregroundTracking: ForegroundTracking,
    private val passcodeActivityClass: Class<*>,
): ActivityCallbacks() {

    /**
     * Resolved by reflection on first use of exemptActivities, and a name whose class cannot be
     * loaded is dropped.
     */
    val exemptActivityNames: Array<String> = arrayOf(
        "jp.ralralia.ralralia.view.MTStartupActivity"
    )

    private val ignoredActivityNames: Array<String> = arrayOf(
        "leakcanary.internal.activity.LeakActivity"
    )

    private val exemptActivities: List<ExemptActivity> by lazy { loadExemptActivities() }

    class ExemptActivity(val clazz: Class<*>)

    /**
     * The view tag lets the pre-draw listener and later lifecycle callbacks share one mutable
     * flag, and overlayEnabled true lets drawing proceed.
     */
    private class LockOverlayTag(
        val listener: ViewTreeObserver.OnPreDrawListener,
        var overlayEnabled: Boolean = true,
    )

    /**
     * The result always starts with passcodeActivityClass, followed by the loaded classes in the
     * order of exemptActivityNames.
     */
    private fun loadExemptActivities(): List<ExemptActivity> {
        val exemptActivities: MutableList<ExemptActivity> = mutableListOf()

        for (exemptClass in exemptActivityNames) {
            val exemptActivity = loadActivityClass(exemptClass) ?: continue
            exemptActivities += exemptActivity
        }

        return buildList {
            // This activity is critical and must always be exempt.
            add(ExemptActivity(passcodeActivityClass))

            // Append the remaining classes we parsed.
            addAll(exemptActivities)
        }
    }

    private fun loadActivityClass(name: String): ExemptActivity? {
        return try {
            val c = Class.forName(name)
            ExemptActivity(c)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * Returning false from a pre-draw listener cancels that frame, and a view without a
     * LockOverlayTag is always allowed to draw.
     */
    private fun isPreDrawAllowed(view: View): Boolean {
        val tag = view.tag as? LockOverlayTag
        return if (tag != null) tag.overlayEnabled else true
    }

    /**
     * With enabled = true, overlayEnabled becomes false and the listener cancels drawing, while
     * enabled = false lets the view draw again; nothing happens if the content view or its tag is
     * absent.
     */
    private fun setOverlayPreDrawEnabled(activity: Activity, enabled: Boolean) {
        activity
            .findViewById<View?>(android.R.id.content)
            ?.let { view ->
                (view.tag as? LockOverlayTag)
                    ?.let { tag ->
                        tag.overlayEnabled = !enabled
                    }
            }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // If the content view is not found, no listener is added, and the later helpers then find
        // no tag and do nothing.
        val view: View = activity.findViewById(android.R.id.content) ?: return

        LockOverlayTag(
            listener = ViewTreeObserver.OnPreDrawListener { isPreDrawAllowed(view) },
        )
            .also { view.viewTreeObserver.addOnPreDrawListener(it.listener) }
            .also { view.tag = it }
    }

    override fun onActivityDestroyed(activity: Activity) {
        val view: View = activity.findViewById(android.R.id.content) ?: return

        (view.tag as? LockOverlayTag)
            ?.let { view.viewTreeObserver.removeOnPreDrawListener(it.listener) }
    }

    /**
     * Non-exempt activities are hidden from the moment they start, so no frame shows before
     * onActivityResumed decides whether to lock.
     */
    override fun onActivityStarted(activity: Activity) {
        dispatchForExemption(
            activity = activity,
            blockedTask = { setOverlayPreDrawEnabled(activity, enabled = true) }
        )
    }

    override fun onActivityResumed(activity: Activity) {
        dispatchForExemption(
            activity = activity,
            exemptTask = { Timber.i("ignored activity (${activity::class.simpleName}) was resumed.") },
        ) {
            // When an activity is resumed, we do the following:
            //
            // 1. If locking is enabled, we launch the PasscodeWall.
            //
            // 2. If the current activity is the PasscodeWall activity class, then
            //    we **don't need to do anything** because it is exempt.
            //
            // 3. If locking is disabled, we let the onPreDraw listener allow drawing again.

            if (foregroundTracking.isLocked()) {
                // The screen underneath stays hidden until a later resume finds the app unlocked.
                Intent(activity, passcodeActivityClass).apply {
                    /**
                     * A bit-wise combination of the following:
                     * @see Intent.FLAG_ACTIVITY_NO_HISTORY
                     * @see Intent.FLAG_ACTIVITY_SINGLE_TOP
                     */
                    flags = 0x60000000
                }.also(activity::startActivity)
            } else {
                setOverlayPreDrawEnabled(activity, enabled = false)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity::class.java == passcodeActivityClass) {
            Timber.i("PasscodeWall has paused.")
            return
        }

        // A finishing activity is left as it is, while any other paused activity is hidden before
        // it can return.
        if (!activity.isFinishing) {
            setOverlayPreDrawEnabled(activity, enabled = true)
        }
    }

    private fun dispatchForExemption(
        activity: Activity,
        exemptTask: () -> Unit = {},
        blockedTask: () -> Unit = {},
    ) {
        // The match is on the exact runtime class, so a subclass of an exempt activity is still
        // blocked.
        val isExempt: Boolean = exemptActivities.any { it.clazz == activity::class.java }

        if (isExempt) {
            exemptTask()
            return
        }

        blockedTask()
    }
}
