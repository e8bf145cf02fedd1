/*
 * Reads the availability map from DataAvailabilityLoader2 and checks its "*" entry, then how
 * toAvailability picks a state from the tiers present.
 */
package jp.ralralia.vault

import androidx.test.core.app.ApplicationProvider
import app.config.DataAvailabilityLoader2
import jp.ralralia.aws.model.DataAvailability
import jp.ralralia.aws.model.DataAvailabilityState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// What the institution list and the connect page say about refreshes, from the shipped availability file.
@RunWith(RobolectricTestRunner::class)
class DataAvailabilityTest {
    @Test
    fun theDefaultEntryOffersBothTiersAndATierlessEntryIsRefused() {
        val default = DataAvailabilityLoader2(ApplicationProvider.getApplicationContext()).getAvailability().getValue("*")
        val state = default.toAvailability() as DataAvailabilityState.FreeAndPaid
        // The default entry refreshes once for free and four times when paid.
        assertEquals(listOf(1, 4), listOf(state.free.refreshFrequency, state.paid.refreshFrequency))
        assertEquals("Updated daily", ApplicationProvider.getApplicationContext<android.content.Context>().getString(state.free.periodicityResId))
        // Only a paid tier gives PaidOnly; with no tier at all, runCatching catches the
        // IllegalArgumentException.
        assertTrue(DataAvailability(null, state.paid).toAvailability() is DataAvailabilityState.PaidOnly)
        assertTrue(runCatching { DataAvailability(null, null).toAvailability() }.exceptionOrNull() is IllegalArgumentException)
    }
}
