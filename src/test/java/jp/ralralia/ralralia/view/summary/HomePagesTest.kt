/*
 * Robolectric tests of home's points and spending pages. Each test first changes the guest's data
 * on the stub server through the API, then refreshes home and selects one tab. The home helper
 * signs up, gets the guest an access token, hands it to the test's block, then builds home,
 * refreshes it and selects the tab. The rowWith helper waits for a text to appear, then climbs to
 * the RecyclerView row that holds it, which the test then clicks.
 */
package jp.ralralia.ralralia.view.summary

import expense.ExpensesPlan
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.MTApplication
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity
import jp.ralralia.ralralia.view.summary.spending.MTSummarySpendingRangeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.time.Duration

// Home's points and spending pages from what its refresh fetched: the guest links a point card and
// records a cash expense elsewhere (on the server replacement), then refreshes home.
@RunWith(RobolectricTestRunner::class)
class HomePagesTest {
    @After
    fun tearDown() = StubServer.stop()

    /**
     * Collects every TextView below the view, depth first and in layout order.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else listOfNotNull(view as? TextView)

    /** Signs up, lets the guest do [elsewhere] with its token, refreshes home and opens [tab]. */
    private fun home(tab: Int, elsewhere: (token: String) -> Unit): MTSummaryCardActivity {
        val app = ApplicationProvider.getApplicationContext<MTApplication>()
        // The test WorkManager is set up with the app's own configuration before sign-up, so later
        // code that asks for WorkManager finds it initialised.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val homeIntent = SignedInApp.signUp()
        // A password grant with the guest's sign-up credentials; its access token is what the
        // block uses for its own calls.
        elsewhere(ExpensesPlan.call("/oauth/token", null, """{"client_id":"x","password":"password1","guest_login":"guest@example.com","grant_type":"password"}""")
            .getString("access_token"))
        // Home is built only after the block has run, so the refresh that follows fetches the
        // block's changes.
        val home = Robolectric.buildActivity(MTSummaryCardActivity::class.java, homeIntent).setup().get()
        shadowOf(home).clickMenuItem(R.id.mt_menu_refresh)
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = tab
        return home
    }

    private fun rowWith(home: MTSummaryCardActivity, text: (String) -> Boolean): View {
        // Rows bind on the next frame: the clock moves on with the wait.
        repeat(600) { if (texts(home.window.decorView).none { text(it.text.toString()) }) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
        var row: View = texts(home.window.decorView).first { text(it.text.toString()) }
        // Climbs from the text to the ancestor whose parent is the RecyclerView, which is the
        // row's item view. The first call above throws if no text matched.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun thePointsPageListsTheLinkedPointCardWhoseRowOpensIt() {
        var account = 0L
        val home = home(R.id.points_screen) { token ->
            // A point-card service the server offers (its list has none by default).
            val store = StubServer.store
            val point = store.id()
            // A copy of an existing institution under a new id, made a point institution, so the
            // page has a point card to list.
            store.institutions[point] = store.institutions.values.first().copy(id = point, entityKey = "point", displayName = "Miles", institutionType = "point", groupPrimaryKey = "point")
            // Links the new institution with no key values and keeps the first returned account's
            // id, which the row's intent must carry.
            account = ExpensesPlan.call("/credentials.json", token, """{"institution_id":$point,"key_values":{}}""")
                .getJSONObject("credential").getJSONArray("accounts").getJSONObject(0).getLong("id")
        }
        rowWith(home) { it == "Miles" }.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(SummaryBalancesTransactionsActivity::class.java.name, opened.component!!.className)
        assertEquals(account, opened.getLongExtra("accountId", 0))
    }

    @Test
    fun theSpendingCardShowsThisMonthsExpenseAndOpensTheMonth() {
        val home = home(R.id.spending_screen) { token -> ExpensesPlan.call("/transactions.json", token, """{"transaction":{"amount":-1234}}""") }
        val month = rowWith(home) { it == "Last month" }
        // The amount appears after the row, so this waits for it formatted with a thousands
        // separator: 1234 shows as "1,234".
        repeat(300) { if (texts(month).none { "1,234" in it.text }) { Thread.sleep(100); SignedInApp.idle() } }
        // Exactly one text in the row shows the amount.
        assertEquals(1, texts(month).count { "1,234" in it.text })
        month.performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MTSummarySpendingRangeActivity::class.java.name, opened.component!!.className)
        assertEquals(1L, opened.getLongExtra("rangeId", -1))
    }
}
