package jp.ralralia.vault

import expense.ExpensesPlan
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.rxjava3.RxWorker
import androidx.work.testing.TestListenableWorkerBuilder
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import app.intent.IntentFactoryImpl
import java.time.OffsetDateTime
import jp.ralralia.sync.SyncCredentialsWorker
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.Store
import server.StubServer

// What the vault's screen tests share: the program's own sync, and the texts a screen shows.
object VaultScreens {
    val app get() = ApplicationProvider.getApplicationContext<MTApplication>()

    /** Runs a sync the program schedules (by default credentials, accounts, institutions) through its worker factory. */
    fun sync(worker: Class<out RxWorker> = SyncCredentialsWorker::class.java) {
        val result = (TestListenableWorkerBuilder.from(app, worker)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).build() as RxWorker).createWork().test()
        // Its store writes hand results to the main thread, which this thread is: it runs them while it waits.
        repeat(1200) { if (result.values().isEmpty()) { SignedInApp.idle(); Thread.sleep(25) } }
        result.assertValue(ListenableWorker.Result.success())
    }

    /**
     * The signed-up guest links the bank elsewhere (the server replacement holds one account there) and
     * its first access succeeds; the program's sync then stores both. Returns the server's record.
     */
    internal fun linkedBank(email: String = "guest@example.com", password: String = "password1"): Store.CredentialRecord {
        val token = ExpensesPlan.call("/oauth/token", null, JSONObject(mapOf("client_id" to "x", "password" to password,
            "guest_login" to email, "grant_type" to "password")).toString()).getString("access_token")
        val bank = StubServer.store.institutions.values.first { it.entityKey == "bank" }.id
        val id = ExpensesPlan.call("/credentials.json", token, JSONObject(mapOf("institution_id" to bank, "key_values" to JSONObject())).toString())
            .getJSONObject("credential").getLong("id")
        val record = synchronized(StubServer.store) {
            StubServer.store.credentials.getValue(id).apply { status = "success"; accesses += OffsetDateTime.now() to "success" }
        }
        sync()
        return record
    }

    /** Opens the vault list with the router's intent and clicks the row that shows [text]; returns the intent it starts. */
    fun openFromVault(text: String): android.content.Intent {
        val vault = Robolectric.buildActivity(MTVaultActivity::class.java, IntentFactoryImpl().forVaultActivity(app)).setup().get()
        texts(vault) { text in it }
        val list = vault.findViewById<ListView>(jp.ralralia.ralralia.R.id.legacy_resource_q)
        val row = (0 until list.childCount).first { text in texts(list.getChildAt(it)) }
        list.performItemClick(list.getChildAt(row), row, 0)
        return shadowOf(vault).nextStartedActivity
    }


    /** The visible texts of the screen, after waiting (up to thirty seconds) until [until] holds. */
    fun texts(activity: Activity, until: (List<String>) -> Boolean = { true }): List<String> =
        texts(activity.window.decorView, until)

    fun texts(view: View, until: (List<String>) -> Boolean = { true }): List<String> {
        var found = emptyList<String>()
        repeat(600) {
            SignedInApp.idle()
            found = mutableListOf<String>().also { collect(view, it) }
            if (until(found)) return found
            Thread.sleep(50)
        }
        return found
    }

    /** Clicks the row (the nearest clickable view) that shows [text]. */
    fun click(activity: Activity, text: String) {
        ArrayList<View>().also { activity.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
            .filter { (it as TextView).text == text }.firstNotNullOf { clickable(it) }.performClick()
        SignedInApp.idle()
    }

    private fun clickable(view: View?): View? = if (view == null || view.isClickable) view else clickable(view.parent as? View)

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }
}
