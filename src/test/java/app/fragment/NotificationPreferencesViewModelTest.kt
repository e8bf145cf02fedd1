/*
 * Checks that NotificationPreferencesViewModel, fed by GuestQueries and TemplateRepository over
 * one realm, builds a state holding the guest's plan, currency and every stored template. The
 * realm holds a default GuestProfile and two NotificationPreferenceRecord rows. The state LiveData
 * starts null and is filled later on the main looper, so the test polls the looper before reading
 * the state.
 */
package app.fragment

import android.os.Looper
import app.account.store.GuestQueries
import app.account.store.TemplateRepository
import app.account2.GuestProfile
import app.account2.NotificationPreferenceRecord
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.vault.realmWith
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The notification settings screen's list: the guest's plan and currency with every stored template.
@RunWith(RobolectricTestRunner::class)
class NotificationPreferencesViewModelTest {

    @Test
    fun listsTheStoredTemplatesForTheGuest() {
        val realm = realmWith(
            GuestProfile(),
            NotificationPreferenceRecord(id = 1, title = "Budget"),
            NotificationPreferenceRecord(id = 2, title = "Receipts"),
        )
        val viewModel = NotificationPreferencesViewModel(GuestQueries(realm), TemplateRepository(realm))

        // The Realm queries answer on the main looper.
        repeat(500) {
            // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
            // all; once the state is set, each remaining round does nothing.
            if (viewModel.state.value == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) }
        }
        val state = viewModel.state.value!!
        assertEquals(SubscriptionLevel.Free, state.subscriptionStatus)
        assertEquals("JPY", state.currency)
        // Id 2 is expected before id 1, so the list does not follow insertion order.
        assertEquals(listOf("Receipts", "Budget"), state.preferences.map { it.title })
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
