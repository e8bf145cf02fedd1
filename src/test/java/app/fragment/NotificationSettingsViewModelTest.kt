package app.fragment

import android.os.Looper
import app.account.store.LatestEntryRepository
import app.account.store.NotificationQuery
import app.account2.GuestProfile
import app.account2.NotificationRecord
import app.security.GuestConfirmation
import dagger.Lazy
import java.time.LocalDate
import java.time.OffsetDateTime
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.client.model.Notification
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// The notification list: the stored notifications with the guest's banner state; delete-all empties it on
// the server replacement and locally.
@RunWith(RobolectricTestRunner::class)
class NotificationSettingsViewModelTest {

    @Test
    fun listsTheStoredNotificationsAndDeletesThemAll() {
        val api = signedInApi()
        val store = StubServer.store
        val guest = api.client.getCurrentGuest().blockingFirst().guest
        val ids = (1..2).map { store.id() }
        ids.forEach {
            store.notifications[it] = Notification(it, true, "#ff0000", "attachment", "body", "title", "{}", "info",
                null, LocalDate.now(), OffsetDateTime.now(), OffsetDateTime.now(), null)
            store.notificationOwners[it] = store.guestByEmail("vault@example.com").id
        }
        val realm = realmWith(GuestProfile().apply { updateFromGuest(guest) }, *ids.map { NotificationRecord(id = it) }.toTypedArray())
        val unused = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnAuthorizedApi::class.java)) { _, _, _ -> null } as UnAuthorizedApi
        val viewModel = NotificationSettingsViewModel(
            LatestEntryRepository(realm),
            NotificationQuery(realm),
            NotificationDeleter(Lazy { api }, Lazy { UploadDeleter(realm) }),
            GuestConfirmation(LatestEntryRepository(realm), unused),
        )
        val shown = { viewModel.state.value?.notifications?.map { it.id }?.sorted() }
        await { shown() == ids }
        assertEquals("vault@example.com", viewModel.state.value!!.confirmEmail)

        viewModel.deleteAllNotifications()
        await { shown() == emptyList<Long>() }
        assertEquals(emptyList<Long>(), store.notifications.keys.toList())
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    private fun await(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not reached")
    }
}
