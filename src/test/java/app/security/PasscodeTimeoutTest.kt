/*
 * Checks that ForegroundTracking locks only after the app has stayed in the background for at
 * least the stored timeout. Each test writes a LockingPolicy to LockStateStore and builds a
 * tracker over that store. It then drives the tracker through a lifecycle stop and start, moving
 * the main looper's clock forward in between.
 */
package app.security

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.prefs.LockStateStore
import app.prefs.LockingPolicy
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The passcode lock timeout chosen on MTChangePasscodeTimeoutActivity, as ForegroundTracking applies it.
@RunWith(RobolectricTestRunner::class)
class PasscodeTimeoutTest {
    private val store = LockStateStore(ApplicationProvider.getApplicationContext<Application>())
    private val owner = ProcessLifecycleOwner.get()

    private fun tracking(timeout: Long): ForegroundTracking {
        // What the activity stores when a timeout row is chosen.
        store.saveTimes(LockingPolicy(timeout))
        // Starts every test unlocked, whatever an earlier test left in the store.
        store.setLocked(false)
        return ForegroundTracking(emptySet(), store).apply {
            setTrackingEnabled(true)
            setDisableTracking(false)
        }
    }

    private fun ForegroundTracking.awayFor(seconds: Long) {
        onStop(owner)
        // Advances Robolectric's main-looper clock, which the tracker counts as time spent away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        onStart(owner)
    }

    @Test
    fun theChosenTimeoutLocksOnlyAfterThatLongInTheBackground() {
        val tracking = tracking(30L)
        tracking.awayFor(29L)
        assertFalse(tracking.isLocked())
        // With a 30 s timeout, 29 s away leaves it unlocked and 31 s away locks it.
        tracking.awayFor(31L)
        assertTrue(tracking.isLocked())
        // The lock is also written through to LockStateStore, not held only in the tracker.
        assertTrue(store.isLocked())
    }

    @Test
    fun timeoutZeroLocksOnEveryReturn() {
        val tracking = tracking(0L)
        tracking.awayFor(0L)
        assertTrue(tracking.isLocked())
    }
}
