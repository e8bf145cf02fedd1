/*
 * Seeds two notifications for a signed-up guest directly in StubServer's store and lets home's
 * refresh sync them. It then drives the list screen: the permission banner's button, a swipe on
 * one row, and delete-all confirmed in its dialog. Each step is checked on both sides by polling
 * the stub store and the screen through await, which advances the main looper's clock so delayed
 * work runs. first and texts walk the view tree for those checks.
 */
package jp.ralralia.ralralia.view.notification

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.fragment.SectionedNotificationAdapter
import app.intent.IntentFactoryImpl
import jp.ralralia.core.legacy.MTEmptyRoomView
import jp.ralralia.network.client.model.Notification
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import notification.NotificationListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import server.StubServer
import java.time.LocalDate
import java.time.OffsetDateTime

// The notification list: home's refresh syncs the guest's notifications from the server
// replacement, the list shows them under the e-mail and permission banners (whose button asks for the
// permission), a swipe deletes one there too, and delete-all the rest.
@RunWith(RobolectricTestRunner::class)
class NotificationListScreenTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    /**
     * Depth-first with the root included; returns the first match in child order, or null when
     * none matches.
     */
    private fun <T : View> first(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { first(g.getChildAt(it), type) } }

    /**
     * Collects the texts of leaf TextViews only, in child order; a group adds its children's
     * texts, never its own.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull((view as? TextView)?.text?.toString())

    private fun await(done: () -> Boolean) {
        // Each round sleeps 50 ms and advances the looper's clock by 50 ms, so posted delays
        // elapse; 600 rounds give about thirty seconds before the error.
        repeat(600) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) }
        error("timed out")
    }

    @Test
    fun syncedNotificationsAreListedASwipeDeletesOneAndDeleteAllTheRest() {
        // Synchronous executor with the app's worker factory. Because it is set up for this app
        // before signUp, the check in SignedInApp's onboarding finds this app's instance and keeps
        // it instead of installing the app's own configuration.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        val homeIntent = SignedInApp.signUp(email = "inbox@example.com")
        val store = StubServer.store
        // ids[0] is Card payment and ids[1] is Salary; the swipe later targets ids[0].
        val ids = listOf("Card payment", "Salary").map { title ->
            store.id().also {
                store.notifications[it] = Notification(it, true, "#ff0000", "attachment", "body", title, "{}", "info",
                    null, LocalDate.now(), OffsetDateTime.now(), OffsetDateTime.now(), null)
                store.notificationOwners[it] = store.guestByEmail("inbox@example.com").id
            }
        }
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
        // Only the notification sync is awaited before the list opens.
        await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_notification").get().all { it.state.isFinished } }

        val list = Robolectric.buildActivity(MTNotificationListActivity::class.java, IntentFactoryImpl().forAccountListActivity(app)).setup().get()
        // The newest comes first, below the e-mail-confirm and permission banners.
        await { texts(list.window.decorView).let { it.containsAll(listOf("Card payment", "Notifications are off")) && it.any { "inbox@example.com" in it } } }
        // The permission banner's button asks for the permission; once it is granted, the banner goes.
        fun shown(text: String) = ArrayList<View>().also { list.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        shown("Allow").filterIsInstance<Button>().single().performClick()
        // The shadow records the request, and its code and permissions are answered by hand below.
        val asked = shadowOf(list).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Granted on the application first, so a permission check made while handling the result
        // sees it as granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        await { shown("Notifications are off").isEmpty() }
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<NotificationListFragment>().single()
        val recycler = first(list.window.decorView, RecyclerView::class.java)!!
        // Only item rows among the attached children count, so section headers are skipped; the
        // row bound to ids[0] is chosen.
        val row = (0 until recycler.childCount).map { recycler.getChildViewHolder(recycler.getChildAt(it)) }
            .filterIsInstance<SectionedNotificationAdapter.ViewHolder.ItemViewHolder>().first { it.binding.detail?.id == ids[0] }
        // Calls the fragment's swipe callback directly, as ItemTouchHelper would after a swipe
        // toward the start.
        fragment.onSwiped(row, ItemTouchHelper.START, row.bindingAdapterPosition)
        // The deletion must reach the server first; only then is the row's removal from the screen
        // awaited.
        await { store.notifications.keys == setOf(ids[1]) }
        await { !texts(list.window.decorView).contains("Card payment") }
        assertEquals(setOf(ids[1]), store.notifications.keys)

        // Delete-all from the menu, once confirmed, empties the server's list and the screen's.
        shadowOf(list).clickMenuItem(R.id.action_delete_all)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { store.notifications.isEmpty() }
        // The empty view replaces the list, whose adapter then holds no items.
        await { first(list.window.decorView, MTEmptyRoomView::class.java)!!.isShown && !recycler.isShown && recycler.adapter!!.itemCount == 0 }
    }
}
