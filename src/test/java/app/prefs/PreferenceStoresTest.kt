/*
 * Checks two stores over shared preferences. BalancesScreenModeStore defaults to Classic and
 * exposes the stored mode both by getter and as a flow. LockStateStore starts locked and saves a
 * LockingPolicy whose start time can be cleared on its own.
 */
package app.prefs

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Settings kept in shared preferences under their PreferenceKey and PreferenceStore names.
@RunWith(RobolectricTestRunner::class)
class PreferenceStoresTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Test
    fun balancesScreenModeIsClassicUntilSetAndFlowsTheStoredMode() = runBlocking {
        val store = BalancesScreenModeStore(prefs)
        assertEquals(BalanceMode.Classic, store.getScreenMode())
        store.setScreenMode(BalanceMode.Unified)
        assertEquals(BalanceMode.Unified, store.getScreenMode())
        assertEquals(BalanceMode.Unified, store.screenModeFlow.first())
    }

    @Test
    fun lockTimesSurviveAndClearingTheStartKeepsTheTimeout() {
        val store = LockStateStore(app)
        assertTrue(store.isLocked())
        // 300 is kept as the timeout and 1000 as the start. Clearing the start sets it to 0 and
        // leaves the timeout.
        store.saveTimes(LockingPolicy(300L, 1_000L))
        store.clearStartTime()
        assertEquals(LockingPolicy(300L, 0L), store.loadTimes())
        // A policy whose start is 0 does not count as expired.
        assertFalse(store.loadTimes().isLockExpired())
    }
}
