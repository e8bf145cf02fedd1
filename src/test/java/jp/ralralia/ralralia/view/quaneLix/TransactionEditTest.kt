package jp.ralralia.ralralia.view.quaneLix

import android.app.Activity
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.groupsummary.SummaryBalancesFragment
import app.intent.IntentFactoryImpl
import jp.ralralia.network.client.ServerAddressInterceptor
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.TransactionBinding
import jp.ralralia.ralralia.databinding.TransactionBindingImpl
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.MTSummaryCardActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

// The transaction form opens from the router's intent for a transaction of a linked bank after home's refresh (the sync
// stores it with its account and category), saves an edited memo through the server replacement and shows it again.
@RunWith(RobolectricTestRunner::class)
class TransactionEditTest {
    private fun call(path: String, token: String? = null, body: String? = null): JSONObject {
        val request = Request.Builder().url(System.getProperty(ServerAddressInterceptor.PROPERTY) + path)
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } }
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun theRoutersTransactionIntentOpensTheBoundFormWhichSavesAnEditedMemo() {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val homeIntent = SignedInApp.signUp()
        val token = call("/oauth/token", body = """{"client_id":"x","password":"password1","guest_login":"guest@example.com","grant_type":"password"}""")
            .getString("access_token")
        val account = call("/credentials.json", token, """{"institution_id":1,"key_values":{}}""")
            .getJSONObject("credential").getJSONArray("accounts").getJSONObject(0).getLong("id")
        val id = call("/transactions.json", token, """{"transaction":{"account_id":$account,"amount":-1200,"description_guest":"Lunch"}}""")
            .getJSONObject("transaction").getLong("id")
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        home.onOptionsItemSelected(RoboMenuItem(R.id.mt_menu_refresh))
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        repeat(200) { if (page.viewModel.state.value.inputData.isEmpty()) { Thread.sleep(100); SignedInApp.idle() } }
        // The account is stored first; its transactions when the sync's chain is through.
        val sync = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("worker:sync_refresh_all").get() }
        repeat(600) { if (sync().any { !it.state.isFinished }) { Thread.sleep(100); SignedInApp.idle() } }

        fun open(): Pair<TransactionActivity, EditText> {
            val activity = Robolectric.buildActivity(TransactionActivity::class.java, IntentFactoryImpl().forTransactionActivity(app, id)).setup().get()
            val form = activity.supportFragmentManager.findFragmentByTag("TRANSACTION_FRAGMENT") as TransactionFragment
            // The form binds through the app module's mapper (it crashed at getBinding without it).
            assertTrue(DataBindingUtil.getBinding<TransactionBinding>(form.requireView()) is TransactionBindingImpl)
            val memo = (form.requireView().findViewById<ViewGroup>(R.id.main_view)).getChildAt(1) as EditText
            repeat(100) { if (memo.text.isEmpty()) { Thread.sleep(50); SignedInApp.idle() } }
            return activity to memo
        }
        val (activity, memo) = open()
        assertEquals("Lunch", memo.text.toString())
        memo.setText("Dinner")
        SignedInApp.idle()
        shadowOf(activity).clickMenuItem(R.id.action_save)
        repeat(100) { if (!activity.isFinishing) { Thread.sleep(50); SignedInApp.idle() } }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = call("/accounts/$account/transactions.json", token).getJSONArray("transactions").getJSONObject(0)
        assertEquals("Dinner", stored.getString("description_guest"))
        // Opened again, the form shows the stored change.
        assertEquals("Dinner", open().second.text.toString())
    }
}
