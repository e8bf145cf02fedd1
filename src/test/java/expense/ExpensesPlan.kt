package expense

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.StandInBillingClient.Offer
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

/** A guest signed up on home's work-expenses tab who bought the expenses plan through its paywall (as WorkExpensesTabTest). */
object ExpensesPlan {
    fun await(done: () -> Boolean) {
        repeat(600) { if (done()) return; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        error("timed out")
    }

    fun subscribedHome(email: String): MTSummaryCardActivity {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setExecutor(SynchronousExecutor()).build())
        StandInBillingClient.reset()
        StandInBillingClient.listProduct("jp.ralralia.expenses.monthly.20180517", Offer("monthly", 980_000_000, "¥980"))
        StandInBillingClient.listProduct("jp.ralralia.expenses.yearly.20180517", Offer("yearly", 9_800_000_000, "¥9,800"))
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, SignedInApp.signUp(email = email)).setup().get()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.first_screen
        SignedInApp.idle(3)
        home.supportFragmentManager.fragments.filterIsInstance<ExpensesFragment>().single().openExpensesPaywall()
        val paywallIntent = shadowOf(home).nextStartedActivity
        StandInBillingClient.setPurchase("jp.ralralia.expenses.yearly.20180517", "token-$email")
        StubServer.setPurchaseLevel(email, "expenses")
        val paywall = Robolectric.buildActivity(Class.forName(paywallIntent.component!!.className).asSubclass(Activity::class.java), paywallIntent).setup()
        SignedInApp.idle(3)
        paywall.get().findViewById<View>(R.id.paywall_subscribe_button).performClick()
        await { paywall.get().isFinishing }
        // The purchase stores the level alone; the plan's subscription, which feature checks and the
        // upload sync read, comes with the guest's next sync (a refresh runs it beside the others).
        refresh(home, "worker:sync_guest")
        // The same refresh's credentials sync polls while a credential of the guest is running: it
        // ends before a test links one, which the next refresh then completes.
        await { WorkManager.getInstance(home).getWorkInfosForUniqueWork("worker:sync_refresh_all").get().all { it.state.isFinished } }
        return home
    }

    /** Runs home's refresh and waits for the named unique work to finish. */
    fun refresh(home: MTSummaryCardActivity, work: String) {
        val infos = { WorkManager.getInstance(home).getWorkInfosForUniqueWork(work).get() }
        await { infos().all { it.state.isFinished } }
        val earlier = infos().map { it.id }
        shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
        // The refresh enqueues its work asynchronously: wait for the new run, not the finished earlier one.
        await { infos().any { it.id !in earlier } && infos().all { it.state.isFinished } }
    }
}
