package jp.ralralia.ralralia.view.summary

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * What the account and spending screen tests share: a guest signed up through the real screens, who
 * links a bank elsewhere (on the server replacement) that holds some transactions; home's refresh
 * syncs them into the app.
 */
object LinkedBank {
    val app get() = ApplicationProvider.getApplicationContext<MTApplication>()
    private var token = ""

    fun call(path: String, body: String? = null, method: String = "POST"): JSONObject {
        val request = Request.Builder().url(System.getProperty(ServerAddressInterceptor.PROPERTY) + path)
            .method(method, body?.toRequestBody("application/json".toMediaType()))
            .header("Authorization", "Bearer $token").build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    /**
     * Signs up, links a bank holding [transactions] (amount to description, dated today, in the category
     * of that key), lets [held] give the institution's account what else it holds, and refreshes home; returns home and the
     * account's id.
     */
    fun home(institution: Int = 1, vararg transactions: Pair<Int, String>, category: String = "food", held: (Long) -> Unit = {}): Pair<MTSummaryCardActivity, Long> {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val homeIntent = SignedInApp.signUp()
        logIn()
        val account = call("/credentials.json", """{"institution_id":$institution,"key_values":{}}""")
            .getJSONObject("credential").getJSONArray("accounts").getJSONObject(0).getLong("id")
        val categories = call("/categories.json", method = "GET").getJSONArray("categories")
        val categoryId = (0 until categories.length()).map { categories.getJSONObject(it) }.first { it.getString("entity_key") == category }.getLong("id")
        for ((amount, text) in transactions) {
            call("/transactions.json", """{"transaction":{"account_id":$account,"amount":$amount,"description_guest":"$text","category_id":$categoryId}}""")
        }
        held(account)
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        home.onOptionsItemSelected(RoboMenuItem(R.id.mt_menu_refresh))
        waitForSync()
        return home to account
    }

    /** Logs the signed-up guest in to the server replacement, for the calls that stand for what the guest does elsewhere. */
    fun logIn() {
        token = call("/oauth/token", """{"client_id":"x","password":"password1","guest_login":"guest@example.com","grant_type":"password"}""")
            .getString("access_token")
    }

    /** Waits (up to a minute) until the sync chain that home's refresh starts is through. */
    fun waitForSync() {
        SignedInApp.awaitSync()
        SignedInApp.idle()
    }

    /** Waits (up to ten seconds) until the list shows at least [count] rows. */
    fun rows(list: RecyclerView, count: Int): List<View> {
        repeat(300) { if (list.childCount < count) { Thread.sleep(100); SignedInApp.idle() } }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Clicks the row and returns the activity it started. */
    fun open(activity: Activity, row: View): Activity {
        row.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }
}
