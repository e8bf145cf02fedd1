/*
 * Builds AccountSettingsViewModel over a Realm that holds the guest fetched from StubServer, and
 * waits for its guest state. It then deletes the account and checks two things: the reported
 * result, and that StubServer no longer holds that guest.
 */
package app.settings

import android.os.Looper
import app.account.store.LatestEntryRepository
import app.account.store.SubscriptionSaver
import app.account2.GuestProfile
import app.paywall.PurchaseValidator
import app.security.GuestConfirmation
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// The account settings menu: its rows read the stored guest, and deleting the account removes the guest
// on the server replacement.
@RunWith(RobolectricTestRunner::class)
class AccountSettingsViewModelTest {
    /**
     * Stops StubServer after each test so its state does not carry into the next one.
     */
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun showsTheGuestAndDeletesItsAccountOnTheServer() {
        val api = signedInApi()
        val realm = realmWith(GuestProfile().apply { updateFromGuest(api.client.getCurrentGuest().blockingFirst().guest) })
        // A proxy whose every method returns null, only to satisfy GuestConfirmation's
        // constructor.
        val unused = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnAuthorizedApi::class.java)) { _, _, _ -> null } as UnAuthorizedApi
        val vm = AccountSettingsViewModel(
            LatestEntryRepository(realm), DeleteGuestCommand(api),
            GuestConfirmation(LatestEntryRepository(realm), unused), PurchaseValidator(api, SubscriptionSaver(realm)),
        )
        // The guest state fills asynchronously from the Realm, so poll until it is set.
        await { vm.guestStateLive.value != null }
        assertEquals("vault@example.com", vm.guestStateLive.value!!.guest.emailAddress)

        vm.deleteGuest()
        await { vm.deleteResultLive.value != null }
        assertEquals(true, vm.deleteResultLive.value)
        assertNull(StubServer.store.guests.values.firstOrNull { it.email == "vault@example.com" })
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    /**
     * Polls up to 300 times, running pending main-looper tasks and sleeping 10 ms between checks
     * (about 3 s of sleep in all), then fails with AssertionError.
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
