package pendingtransaction

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BalanceSummaryBinding
import app.groupsummary.SummaryBalancesFragment
import java.time.LocalDate
import jp.ralralia.network.client.model.PendingTransaction
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.ralralia.view.summary.balances.MTSummaryBalancesAccountsActivity
import jp.ralralia.ralralia.view.summary.balances.SummaryBalancesTransactionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer

// A linked bank's account holds a pending transaction: the account's transactions list it, and its row
// opens it on the pending-transaction screen with its description and amount. A tall screen, so that the
// lists lay out all their rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class PendingTransactionScreenTest {
    private fun startedByRows(activity: Activity, list: RecyclerView): List<Intent> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).performClick(); shadowOf(activity).nextStartedActivity }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun anAccountsPendingTransactionOpensOnItsScreen() {
        val (home, account) = LinkedBank.home(1, -1200 to "Lunch") { id ->
            StubServer.store.pendingTransactions[id] = listOf(PendingTransaction(StubServer.store.id(), "Coffee", -450.0, LocalDate.now()))
        }
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        LinkedBank.rows(page.requireView().findViewById(R.id.recycler_view), 1)
        val bank = startedByRows(home, page.requireView().findViewById(R.id.recycler_view)).single { it.getStringExtra("group") == "bank" }
        val accounts = Robolectric.buildActivity(MTSummaryBalancesAccountsActivity::class.java, bank).setup().get()
        LinkedBank.rows(accounts.findViewById(R.id.list), 3)
        val detail = startedByRows(accounts, accounts.findViewById(R.id.list))
            .single { it.component!!.className == SummaryBalancesTransactionsActivity::class.java.name }
        assertEquals(account, detail.getLongExtra("accountId", 0))
        val screen = Robolectric.buildActivity(SummaryBalancesTransactionsActivity::class.java, detail).setup().get()
        val list = DataBindingUtil.findBinding<BalanceSummaryBinding>(screen.findViewById(R.id.toolbar))!!.transactions
        var row: View? = null
        repeat(300) { row = LinkedBank.rows(list, 0).firstOrNull { "Coffee" in texts(it) }; if (row == null) { Thread.sleep(100); SignedInApp.idle() } }

        val opened = LinkedBank.open(screen, row!!)
        assertEquals(TransactionActivity::class.java, opened.javaClass)
        var shown = emptyList<String>()
        repeat(300) { shown = texts(opened.window.decorView); if ("Coffee" !in shown) { Thread.sleep(100); SignedInApp.idle() } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Coffee", "-¥450")))
    }
}
