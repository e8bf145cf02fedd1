package jp.ralralia.ralralia.view.summary.balances

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.groupsummary.SummaryBalancesFragment
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.network.client.model.Group
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import summary2.SummaryRow

// The balances tab from the accounts the app fetched: a bank linked on the server shows up after home's
// refresh; its group card opens the group's accounts, and the account's row opens its transactions.
@RunWith(RobolectricTestRunner::class)
class BalanceGroupsTest {
    private fun call(path: String, token: String? = null, body: String? = null): JSONObject {
        val request = Request.Builder().url(System.getProperty(ServerAddressInterceptor.PROPERTY) + path)
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } }
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    private fun startedByRows(activity: Activity, list: RecyclerView): List<Intent> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).performClick(); shadowOf(activity).nextStartedActivity }

    @Test
    fun aLinkedBanksGroupCardOpensItsAccountsAndTheAccountsRowItsTransactions() {
        // A device starts each run with this application's WorkManager; the JVM keeps an earlier test's.
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val homeIntent = SignedInApp.signUp()
        val token = call("/oauth/token", body = """{"client_id":"x","password":"password1","guest_login":"guest@example.com","grant_type":"password"}""")
            .getString("access_token")
        // The guest links a bank elsewhere (the server holds one account there).
        val account = call("/credentials.json", token, """{"institution_id":1,"key_values":{}}""")
            .getJSONObject("credential").getJSONArray("accounts").getJSONObject(0).getLong("id")
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        home.onOptionsItemSelected(RoboMenuItem(R.id.mt_menu_refresh))
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        // The sync work runs in the background; the page shows a group's sum once the account is stored.
        repeat(600) { if (page.viewModel.state.value.inputData.isEmpty()) { Thread.sleep(100); SignedInApp.idle() } }
        assertEquals(listOf("bank"), page.viewModel.state.value.inputData.map { Group.encode((it as SummaryRow.GroupRow).group) })
        val groups = startedByRows(home, page.requireView().findViewById(R.id.recycler_view))
        val bank = groups.single { it.getStringExtra("group") == "bank" }
        assertEquals(MTSummaryBalancesAccountsActivity::class.java.name, bank.component!!.className)

        val accounts = Robolectric.buildActivity(MTSummaryBalancesAccountsActivity::class.java, bank).setup().get()
        val list = accounts.findViewById<RecyclerView>(R.id.list)
        repeat(300) { if (list.childCount < 3) { Thread.sleep(100); SignedInApp.idle() } }
        val opened = startedByRows(accounts, list)
            .filter { it.component!!.className == SummaryBalancesTransactionsActivity::class.java.name }
        assertEquals(listOf(account), opened.map { it.getLongExtra("accountId", 0) })
    }
}
