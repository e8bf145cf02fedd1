/*
 * One preference owned by the stub guest is chosen, and the Realm is seeded with the guest profile
 * and an enabled record holding that preference's first channel. A view model is built for the
 * preference's template uri. The test then checks its unsaved-changes flag before and after
 * disabling the preference, saves, and compares the server and the Realm. await drives each step
 * by idling the main looper until the view model posts.
 */
package app.fragment

import android.os.Looper
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account.store.TemplateRepository
import app.account2.GuestProfile
import app.account2.NotificationChannelPreference
import app.account2.NotificationPreferenceRecord
import app.security.GuestConfirmation
import io.realm.RealmList
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// One notification preference: turning it off is an unsaved change until saved on the server replacement
// and back in the local store.
@RunWith(RobolectricTestRunner::class)
class EditNotificationPreferenceViewModelTest {

    @Test
    fun turningAPreferenceOffIsSavedOnTheServerAndLocally() {
        val api = signedInApi()
        val store = StubServer.store
        val guestId = store.guestByEmail("vault@example.com").id
        // Takes the first preference that the server lists as owned by this guest.
        val pref = store.preferences.filterKeys { store.preferenceOwners[it] == guestId }.values.first()
        // Only the first channel is copied into the local record.
        val push = NotificationChannelPreference().apply { update(pref.channels.first()) }
        val realm = realmWith(
            GuestProfile().apply { updateFromGuest(api.client.getCurrentGuest().blockingFirst().guest) },
            NotificationPreferenceRecord(id = pref.id, templateUri = pref.templateUri, isEnabled = true, channels = RealmList(push)),
        )
        // A proxy UnAuthorizedApi that returns null from every method, given to GuestConfirmation.
        val unused = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnAuthorizedApi::class.java)) { _, _, _ -> null } as UnAuthorizedApi
        val viewModel = EditNotificationPreferenceViewModel(
            GuestQueries(realm), TemplateRepository(realm), NotificationPreferenceRepository(api, realm),
            GuestConfirmation(LatestEntryRepository(realm), unused), pref.templateUri,
        )
        // Waits for the initial load; nothing has changed yet, so there is nothing to save.
        await { viewModel.state.value != null }
        assertFalse(viewModel.hasUnsavedChanges())

        viewModel.setAllEnabled(false)
        await { viewModel.state.value?.preference?.isEnabled == false }
        assertTrue(viewModel.hasUnsavedChanges())
        viewModel.onSave()
        // savedState is posted once the save finishes, after which both stores are read.
        await { viewModel.savedState.value != null }
        assertFalse(store.preferences[pref.id]!!.enabled)
        val local = realm.useRealm { r -> r.where(NotificationPreferenceRecord::class.java).equalTo("id", pref.id).findFirst()!!.isEnabled }
        assertEquals(false, local)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    /**
     * Idles the main looper and checks the condition up to 300 times, 10 ms apart. It throws if
     * the condition never holds, instead of falling through to the next assertion.
     */
    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
