/*
 * Drives the app's own screens from home down to a manual account's balance history and checks
 * that a keypad entry reaches the server replacement. LinkedBank.home signs up and, through its
 * held hook, creates the manual Wallet account worth 5000 on the server before home refreshes. The
 * test then moves screen by screen: it clicks laid-out rows and builds the next activity from the
 * intent each click started. Every wait is a poll that sleeps and idles the app between checks, so
 * the order of steps follows the order in which the screens open.
 */
package jp.ralralia.ralralia.view.summary.accountBalances

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.groupsummary.SummaryBalancesFragment
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.ralralia.view.summary.balances.MTSummaryBalancesAccountsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A manual account's balance history, opened from its row in the balances tab's "other" group; a balance
// entered through the keypad is saved on the server replacement.
@RunWith(RobolectricTestRunner::class)
class AccountBalancesJobTest {
    /**
     * Collects each TextView's text under the view, depth first; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aManualAccountsRowOpensItsBalances() {
        // Only home is kept; the manual account is made by a separate server call in the hook, not
        // by linking.
        val (home) = LinkedBank.home(1, held = {
            LinkedBank.call("/accounts.json", """{"nickname":"Wallet","account_type":"manual","current_balance":5000}""")
        })
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        val groups = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The "other" group is the last card, below the screen's fold.
        groups.scrollToPosition(LinkedBank.rows(groups, 2).size.let { groups.adapter!!.itemCount - 1 })
        // Lets the scroll to the adapter's last position lay out before the cards are read again.
        SignedInApp.idle()
        // Clicks each laid-out card and keeps the intents they started; single fails unless
        // exactly one carries group other.
        val other = LinkedBank.rows(groups, 1).mapNotNull { it.performClick(); shadowOf(home).nextStartedActivity }
            .single { it.getStringExtra("group") == "other" }
        val accounts = Robolectric.buildActivity(MTSummaryBalancesAccountsActivity::class.java, other).setup().get()
        // Waits for three rows, clicks each, and keeps the one intent that opens
        // MTAccountBalancesActivity.
        val opened = LinkedBank.rows(accounts.findViewById(R.id.list), 3)
            .mapNotNull { it.performClick(); shadowOf(accounts).nextStartedActivity }
            .single { it.component!!.className == MTAccountBalancesActivity::class.java.name }
        val balances = Robolectric.buildActivity(MTAccountBalancesActivity::class.java, opened).setup().get()
        val list = balances.findViewById<ListView>(R.id.legacy_resource_q)
        var shown = emptyList<String>()
        // Polls up to 100 times, 50 ms apart, until some row text holds 5,000, the balance the
        // hook gave the account.
        repeat(100) { shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }; if (shown.none { "5,000" in it }) { Thread.sleep(50); SignedInApp.idle() } }
        assertTrue(shown.toString(), shown.any { "5,000" in it })

        // Today's balance becomes 7,000 through the keypad; saved, it is stored on the server replacement.
        val keys = (List(8) { "-1" } + listOf("7", "0", "0", "0")).map { balances.window.decorView.findViewWithTag<View>(it) }
        keys.forEach { it.performClick() }
        SignedInApp.idle()
        shadowOf(balances).clickMenuItem(R.id.save_action)
        // Polls up to 600 times, 50 ms apart (about 30 seconds), for the screen to finish after
        // saving.
        repeat(600) { if (!balances.isFinishing) { Thread.sleep(50); SignedInApp.idle() } }
        val account = opened.getLongExtra("accountId", 0)
        val stored = LinkedBank.call("/accounts/$account/account_balances.json", method = "GET").getJSONArray("account_balances")
        // The newest entry is the last in the server's list, and its amount must equal 7000
        // exactly.
        assertEquals(7000.0, stored.getJSONObject(stored.length() - 1).getDouble("amount"), 0.0)
    }
}
