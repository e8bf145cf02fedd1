/*
 * Three flows start from home's notifications menu item on the spending tab, each against
 * StubServer's store seeded before home opens. One edits a preference in the settings. One follows
 * a receipt-matched notification to its receipts and on to the expenses host. One picks a category
 * for a notification's transaction. notificationList signs up, seeds, refreshes and opens the
 * list, start builds each started activity after checking its class, and each outcome is read back
 * from the store.
 */
package jp.ralralia.ralralia.view.notification

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.Notification
import jp.ralralia.network.client.model.Receipt
import jp.ralralia.network.client.model.StateEnum
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.UploadURLs
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import jp.ralralia.category.CategoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.LocalDate
import java.time.OffsetDateTime

// From home's notification menu: the settings list edits one preference on the server replacement,
// a receipt-matched notification opens its receipts, whose row opens the carousel, and a
// category-updates notification lists its transactions, one of which takes the category picked.
@RunWith(RobolectricTestRunner::class)
class NotificationScreensTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    private fun await(done: () -> Boolean) {
        // Idles the main looper without moving its clock; 600 rounds of 50 ms give about thirty
        // seconds.
        repeat(600) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        error("timed out")
    }

    /**
     * Depth-first; returns the view itself when it is a RecyclerView, otherwise the first one
     * found among its children.
     */
    private fun recyclerIn(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recyclerIn(g.getChildAt(it)) } }

    /**
     * Waits for the activity's next start and fails unless it names type. It then builds that
     * activity from the same intent through create, start and resume.
     */
    private fun <T : Activity> start(activity: Activity, type: Class<T>): T {
        val intent = SignedInApp.nextStarted(activity)
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Signs a guest up, lets [serverData] run on the server replacement, and opens the list from home
     * after [refreshes] of its refreshes (a plan the server grants reaches the upload sync on the second).
     */
    private fun notificationList(email: String, refreshes: Int = 1, serverData: (guestId: Long) -> Unit): MTNotificationListActivity {
        // Set up for this app before signUp, so signUp keeps this synchronous WorkManager rather
        // than installing the app's configuration.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        val homeIntent = SignedInApp.signUp(email = email)
        // Seeded after signUp has awaited the unlock sync, and before home opens and refreshes.
        serverData(StubServer.store.guestByEmail(email).id)
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        repeat(refreshes) {
            shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
            for (work in listOf("worker:sync_guest", "worker:sync_notification", "worker:sync_upload")) {
                // isDone is checked before get, so get never blocks the loop. Each of the three
                // unique works is awaited in turn after every refresh. On an empty list, all
                // answers true, so a name not yet enqueued passes at once.
                await { WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).let { it.isDone && it.get().all { w -> w.state.isFinished } } }
            }
        }
        // The notifications menu item is clicked only after the spending tab is selected and the
        // looper has idled.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spending_screen
        SignedInApp.idle()
        shadowOf(home).clickMenuItem(R.id.mt_menu_notifications)
        return start(home, MTNotificationListActivity::class.java)
    }

    @Test
    fun aPreferenceTurnedOffInTheSettingsIsSavedOnTheServer() {
        val list = notificationList("prefs@example.com") {}
        // performIdentifierAction answers true when the item was handled; here action_login is the
        // item that opens the settings.
        assertEquals(true, shadowOf(list).optionsMenu.performIdentifierAction(R.id.action_login, 0))
        val settings = start(list, MTNotificationSettingsActivity::class.java)
        val store = StubServer.store
        val guestId = store.guestByEmail("prefs@example.com").id
        // single fails unless exactly one preference with template large_expense belongs to this
        // guest; its id locates it again in the store after saving.
        val large = store.preferences.values.single { it.templateUri == "large_expense" && store.preferenceOwners[it.id] == guestId }
        val rows = recyclerIn(settings.window.decorView)!!
        await { rows.childCount == 3 }
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { row -> row.findViewsWithText("large_expense") }.performClick()
        SignedInApp.idle()
        await { settings.findViewById<View>(R.id.preference_off)?.isShown == true }
        settings.findViewById<View>(R.id.preference_off).performClick()
        SignedInApp.idle()
        settings.findViewById<View>(R.id.preference_save).performClick()
        // Saving reaches the store asynchronously, so the flag is polled until it turns false.
        await { !store.preferences[large.id]!!.enabled }
        assertFalse(store.preferences[large.id]!!.enabled)
    }

    /**
     * Tells whether the view or a descendant contains the text; the framework matches by
     * case-insensitive containment.
     */
    private fun View.findViewsWithText(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun aReceiptMatchedNotificationOpensItsReceipts() {
        // Receipts are matched for the business plans: the guest has one on the server.
        val list = notificationList("receipts@example.com", refreshes = 2) { guestId ->
            val store = StubServer.store
            // Set on the server after sign-up and before the two refreshes; as the helper notes,
            // the second refresh is the one that reaches the upload sync.
            store.guestByEmail("receipts@example.com").subscriptionLevel = "expenses"
            val upload = store.id()
            val receipt = store.id()
            // A MATCHED upload carrying the receipt, with both presigned URLs on the stub server's
            // files path.
            store.uploads[upload] = Upload(upload, "uploads/$upload", OffsetDateTime.now(), OffsetDateTime.now(), StateEnum.MATCHED,
                receipt = Receipt(receipt, 980.0, LocalDate.now(), OffsetDateTime.now()),
                presignedUrls = UploadURLs("${StubServer.baseUrl}/files/x", "${StubServer.baseUrl}/files/x"))
            store.uploadOwners[upload] = guestId
            val id = store.id()
            // The ocr-matched notification lists the receipt's id under guest_uploads, which ties
            // it to the upload above.
            store.notifications[id] = Notification(id, true, "blue", "receipt", "body", "Receipt matched", "{}", "info", "notification.ocr-matched",
                LocalDate.now(), OffsetDateTime.now(), OffsetDateTime.now(), hashMapOf("guest_uploads" to listOf(receipt)))
            store.notificationOwners[id] = guestId
        }
        val notifications = recyclerIn(list.window.decorView)!!
        await { (0 until notifications.childCount).any { notifications.getChildAt(it).findViewsWithText("Receipt matched") } }
        (0 until notifications.childCount).map { notifications.getChildAt(it) }.single { it.findViewsWithText("Receipt matched") }.performClick()
        val receipts = start(list, NotificationMatchedReceiptActivity::class.java)
        val rows = recyclerIn(receipts.window.decorView)!!
        await { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        assertEquals(ExpensesHostActivity::class.java.name, SignedInApp.nextStarted(receipts).component!!.className)
    }

    @Test
    fun aCategoryPickedForANotificationsTransactionIsSavedOnTheServer() {
        var taxi = 0L
        // Only the first component of what LinkedBank.home returns is kept. The block lists the
        // account's transactions, fails unless there is exactly one, and keeps its id in taxi. It
        // then names that list under transactions in a category-updates notification.
        val (home) = LinkedBank.home(1, -800 to "Taxi") { account ->
            val store = StubServer.store
            val guestId = store.guestByEmail("guest@example.com").id
            val transactions = store.transactions.values.filter { it.accountId == account }.map { it.id }
            taxi = transactions.single()
            val id = store.id()
            store.notifications[id] = Notification(id, true, "blue", "category", "body", "Check categories", "{}", "info",
                "notification.category-updates", LocalDate.now(), OffsetDateTime.now(), OffsetDateTime.now(), hashMapOf("transactions" to transactions))
            store.notificationOwners[id] = guestId
        }
        await { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_notification").get().all { it.state.isFinished } }
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spending_screen
        SignedInApp.idle()
        shadowOf(home).clickMenuItem(R.id.mt_menu_notifications)
        val list = start(home, MTNotificationListActivity::class.java)
        val notifications = recyclerIn(list.window.decorView)!!
        await { (0 until notifications.childCount).any { notifications.getChildAt(it).findViewsWithText("Check categories") } }
        (0 until notifications.childCount).map { notifications.getChildAt(it) }.single { it.findViewsWithText("Check categories") }.performClick()
        SignedInApp.idle()
        // The notification's click shows the updates as a fragment inside the list activity, found
        // here by its tag.
        val updates = list.supportFragmentManager.findFragmentByTag("CategoryUpdatesFragment")!!
        val rows = recyclerIn(updates.requireView())!!
        await { rows.childCount == 1 }
        rows.getChildAt(0).performClick()
        // The row starts the picker for a result; the test builds the picker from that intent
        // itself and later hands its result back to the list.
        val pickerIntent = shadowOf(list).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CategoryActivity::class.java, pickerIntent).setup().get()
        val categories = picker.findViewById<RecyclerView>(R.id.categories)
        // measure(0, 0) passes unspecified specs; laying out at 1080x1920 on each round lets the
        // RecyclerView bind its first holder.
        await { picker.window.decorView.run { measure(0, 0); layout(0, 0, 1080, 1920) }; categories.findViewHolderForAdapterPosition(0) != null }
        categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Reads 0 when the picker set no id.
        val picked = shadowOf(picker).resultIntent.getLongExtra("SELECTED_CATEGORY_ID", 0)
        val store = StubServer.store
        // The category the transaction had before the pick.
        val food = store.transactions[taxi]!!.categoryId
        shadowOf(list).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        await { store.transactions[taxi]!!.categoryId == picked }
        // If the pick equalled the old category, the wait above would pass at once; this assertion
        // rules that out.
        assertNotEquals(food, picked)
    }
}
