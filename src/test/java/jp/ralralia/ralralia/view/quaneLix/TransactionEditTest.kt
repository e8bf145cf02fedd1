package jp.ralralia.ralralia.view.quaneLix

import androidx.test.core.app.ApplicationProvider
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

// The transaction form opens from the router's intent for a transaction of a linked bank after home's refresh.
@RunWith(RobolectricTestRunner::class)
class TransactionEditTest {
    private fun call(path: String, token: String? = null, body: String? = null): JSONObject {
        val request = Request.Builder().url(System.getProperty(ServerAddressInterceptor.PROPERTY) + path)
            .apply { body?.let { post(it.toRequestBody("application/json".toMediaType())) } }
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }
    }

    @Test
    fun theRoutersTransactionIntentOpensTheBoundForm() {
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

        val controller = Robolectric.buildActivity(TransactionActivity::class.java, IntentFactoryImpl().forTransactionActivity(app, id)).setup()
        val form = controller.get().supportFragmentManager.findFragmentByTag("TRANSACTION_FRAGMENT") as TransactionFragment
        // The form binds through the app module's mapper (it crashed at getBinding without it).
        assertTrue(androidx.databinding.DataBindingUtil.getBinding<TransactionBinding>(form.requireView()) is TransactionBindingImpl)
    }
}
