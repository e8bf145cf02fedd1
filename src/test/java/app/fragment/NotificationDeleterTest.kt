package app.fragment

import app.account2.NotificationRecord
import dagger.Lazy
import java.time.LocalDate
import java.time.OffsetDateTime
import jp.ralralia.network.client.model.Notification
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// Swipe-to-delete and delete-all remove notifications on the server replacement and in the local Realm.
@RunWith(RobolectricTestRunner::class)
class NotificationDeleterTest {

    @Test
    fun deletesOneThenTheRestOnTheServerAndLocally() {
        val api = signedInApi()
        val store = StubServer.store
        val guestId = store.guestByEmail("vault@example.com").id
        val ids = (1..3).map { store.id() }
        ids.forEach {
            store.notifications[it] = Notification(it, true, "#ff0000", "attachment", "body", "title", "{}", "info",
                null, LocalDate.now(), OffsetDateTime.now(), OffsetDateTime.now(), null)
            store.notificationOwners[it] = guestId
        }
        val realm = realmWith(*ids.map { NotificationRecord(id = it) }.toTypedArray())
        val deleter = NotificationDeleter(Lazy { api }, Lazy { UploadDeleter(realm) })
        val local = { realm.useRealm { r -> r.where(NotificationRecord::class.java).findAll().map { it.id }.sorted() } }

        deleter.deleteNotification(ids[0]).blockingAwait()
        assertEquals(ids.drop(1), store.notifications.keys.sorted())
        assertEquals(ids.drop(1), local())

        deleter.deleteNotifications(ids.drop(1)).blockingAwait()
        assertEquals(emptyList<Long>(), store.notifications.keys.toList())
        assertEquals(emptyList<Long>(), local())
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
