package zensaren

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.enums.Screen
import app.intent.IntentFactoryImpl
import app.transaction.ZensaRenContract
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import com.google.android.material.bottomnavigation.BottomNavigationView
import expense.ExpensesFragment
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.StateEnum
import jp.ralralia.network.client.model.Upload
import jp.ralralia.network.client.model.UploadURLs
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration
import java.time.OffsetDateTime

// A subscriber's receipt kept on the server replacement reaches the app through home's refresh;
// the receipt library (opened through the expenses host as the transaction form's picker does)
// lists it, under its month, in the unmatched collection.
@RunWith(RobolectricTestRunner::class)
class ReceiptLibraryJobTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    private fun await(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        error("timed out")
    }

    @Test
    fun theLibraryListsTheSyncedReceipt() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("jp.ralralia.expenses.monthly.20180517", Offer("monthly", 980_000_000, "¥980"))
        StandInBillingClient.listProduct("jp.ralralia.expenses.yearly.20180517", Offer("yearly", 9_800_000_000, "¥9,800"))
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp(email = "receipt@example.com")).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.first_screen
        SignedInApp.idle(3)
        home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single().openExpensesPaywall()
        val paywallIntent = shadowOf(home).nextStartedActivity
        StandInBillingClient.setPurchase("jp.ralralia.expenses.yearly.20180517", "token-receipt")
        StubServer.setPurchaseLevel("receipt@example.com", "expenses")
        val paywall = Robolectric.buildActivity(Class.forName(paywallIntent.component!!.className).asSubclass(Activity::class.java), paywallIntent).setup()
        SignedInApp.idle(3)
        paywall.get().findViewById<View>(R.id.paywall_subscribe_button).performClick()
        await { paywall.get().isFinishing }

        val store = StubServer.store
        val uploadId = store.id()
        store.uploadOwners[uploadId] = store.guestByEmail("receipt@example.com").id
        store.uploads[uploadId] = Upload(uploadId, "uploads/$uploadId", OffsetDateTime.now(), OffsetDateTime.now(),
            StateEnum.UNMATCHED, presignedUrls = UploadURLs("${StubServer.baseUrl}/files/x", "${StubServer.baseUrl}/files/x"))
        val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_upload").get() }
        await { sync().all { it.state.isFinished } }
        shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
        await { sync().isNotEmpty() && sync().all { it.state.isFinished } }

        val intent = ZensaRenContract(IntentFactoryImpl(), Screen.Transaction).zensaRenIntent(app, false)
        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        await { host.supportFragmentManager.fragments.any { it is ZensaRenFragment } }
        val library = host.supportFragmentManager.fragments.filterIsInstance<ZensaRenFragment>().single()
        await { library.childFragmentManager.fragments.isNotEmpty() }
        val unmatched = library.childFragmentManager.fragments.filterIsInstance<ZensaRenCollectionFragment>().first()
        val list = unmatched.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The month's header, then the receipt.
        await { list.adapter?.itemCount == 2 }
    }
}
