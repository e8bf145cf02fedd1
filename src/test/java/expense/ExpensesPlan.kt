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
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
        // Tests go on once that refresh is through: a credential they add while it runs would be watched as
        // running, and the server replacement completes it only at the next refresh request.
        SignedInApp.awaitSync()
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

    /** Posts [body] to the server replacement's [path], as another device of the guest would. */
    fun call(path: String, token: String?, body: String): JSONObject {
        val request = Request.Builder().url(System.getProperty(ServerAddressInterceptor.PROPERTY) + path)
            .post(body.toRequestBody("application/json".toMediaType())).apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /**
     * Books an expense of [email]'s of [expenseType] (2 work, 0 undecided) on the server replacement, as the guest's linked
     * bank does elsewhere, once home's sync chain is through (its credential sync, finding the bank linked midway, was seen
     * still running after a minute);
     * returns its id.
     */
    fun expense(home: MTSummaryCardActivity, email: String, description: String, expenseType: Int): Long {
        await { WorkManager.getInstance(home).getWorkInfosForUniqueWork("worker:sync_refresh_all").get().all { it.state.isFinished } }
        val token = call("/oauth/token", null, """{"client_id":"x","password":"password1","guest_login":"$email","grant_type":"password"}""")
            .getString("access_token")
        val account = call("/credentials.json", token, """{"institution_id":1,"key_values":{}}""")
            .getJSONObject("credential").getJSONArray("accounts").getJSONObject(0).getLong("id")
        return call("/transactions.json", token, """{"transaction":{"account_id":$account,"amount":-1200,"description_guest":"$description","expense_type":$expenseType}}""")
            .getJSONObject("transaction").getLong("id")
    }
}
