package app.claim.create

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import android.view.ViewGroup
import app.claims.TextInputDialogFragment
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import com.google.android.material.bottomnavigation.BottomNavigationView
import expense.ExpensesFragment
import jp.ralralia.expense.ExpensesHostActivity
import jp.ralralia.network.client.model.Claim
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration
import java.time.LocalDate
import java.time.OffsetDateTime

// A subscriber's synced claim, opened from the work-expenses tab's list, is renamed through the
// text dialog; the new title is stored on the server replacement.
@RunWith(RobolectricTestRunner::class)
class ExistingClaimJobTest {
    private val app = ApplicationProvider.getApplicationContext<MTApplication>()

    @After
    fun tearDown() = StubServer.stop()

    private fun await(done: () -> Boolean) {
        repeat(200) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        error("timed out")
    }

    private fun editText(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aClaimOpenedFromTheTabIsRenamedOnTheServer() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("jp.ralralia.expenses.monthly.20180517", Offer("monthly", 980_000_000, "¥980"))
        StandInBillingClient.listProduct("jp.ralralia.expenses.yearly.20180517", Offer("yearly", 9_800_000_000, "¥9,800"))
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp(email = "claim@example.com")).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.first_screen
        SignedInApp.idle(3)
        val expenses = home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single()
        expenses.openExpensesPaywall()
        val paywallIntent = shadowOf(home).nextStartedActivity
        StandInBillingClient.setPurchase("jp.ralralia.expenses.yearly.20180517", "token-claim")
        StubServer.setPurchaseLevel("claim@example.com", "expenses")
        val paywall = Robolectric.buildActivity(Class.forName(paywallIntent.component!!.className).asSubclass(Activity::class.java), paywallIntent).setup()
        SignedInApp.idle(3)
        paywall.get().findViewById<android.view.View>(R.id.paywall_subscribe_button).performClick()
        await { paywall.get().isFinishing }

        val store = StubServer.store
        val claimId = store.id()
        store.claims[claimId] = Claim(claimId, LocalDate.of(2026, 12, 1), store.guestByEmail("claim@example.com").id,
            OffsetDateTime.now(), OffsetDateTime.now(), "Trip to Osaka", emptyList())
        val refresh = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_refresh_all").get() }
        await { refresh().all { it.state.isFinished } }
        shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
        await { refresh().isNotEmpty() && refresh().all { it.state.isFinished } }
        val list = expenses.requireView().findViewById<ViewGroup>(R.id.list_container).getChildAt(0) as RecyclerView
        await { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var intent = shadowOf(home).nextStartedActivity
        await { intent != null || shadowOf(home).nextStartedActivity.also { intent = it } != null }
        assertEquals(ExpensesHostActivity::class.java.name, intent.component!!.className)

        val host = Robolectric.buildActivity(ExpensesHostActivity::class.java, intent).setup().get()
        await { host.supportFragmentManager.fragments.any { it is ExistingClaimFragment } }
        val claim = host.supportFragmentManager.fragments.filterIsInstance<ExistingClaimFragment>().single()
        claim.onCloseClick()
        SignedInApp.idle(2)
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<TextInputDialogFragment>().single().dialog as AlertDialog
        editText(dialog.window!!.decorView)!!.setText("Trip to Kyoto")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await { store.claims[claimId]!!.description == "Trip to Kyoto" }
    }
}
