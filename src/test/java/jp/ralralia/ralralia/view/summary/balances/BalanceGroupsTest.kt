/*
 * Runs the balances tab end to end against the server replacement. Each test signs up with
 * LinkedBank.home, whose held hook adds server data before home's refresh, then walks from home to
 * the screen under test. Screens are reached by clicking every laid-out row of a list and picking,
 * among the intents those clicks started, the one with the wanted group extra or target class.
 * That activity is then built from the intent. Waits are polls that sleep and idle the app, and
 * lists are read only as far as they are laid out, which is why the screen is configured tall.
 */
package jp.ralralia.ralralia.view.summary.balances

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding3.BalanceSummaryBinding
import app.groupsummary.SummaryBalancesFragment
import jp.ralralia.network.client.model.Group
import jp.ralralia.network.client.model.PendingTransaction
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.quaneLix.TransactionActivity
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.vault.MTCredentialErrorGuidanceActivity
import jp.ralralia.vault.MTVaultActivity
import jp.ralralia.vault.VaultScreens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StubServer
import java.time.LocalDate
import summary2.SummaryRow

// The balances tab from the accounts the app fetched: a bank linked on the server shows up after home's
// refresh; its group card opens the group's accounts, the account's row opens its transactions, and
// searching narrows them until the search is emptied, and its pending transaction opens on its screen; a group with a failing service heads its accounts with an
// alert that opens the vault filtered to that service and, from there, its guidance. A tall screen, so that the list lays out all its rows.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class BalanceGroupsTest {
    /**
     * Clicks each laid-out child in turn and keeps the intent each click started, dropping rows
     * that started nothing.
     */
    private fun startedByRows(activity: Activity, list: RecyclerView): List<Intent> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).performClick(); shadowOf(activity).nextStartedActivity }

    /**
     * Collects each TextView's text under the view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aLinkedBanksGroupCardOpensItsAccountsWhoseRowOpensItsTransactionsThatASearchNarrowsAndItsPendingOneOpens() {
        // Links institution 1 with two transactions; the hook stores one pending Coffee entry,
        // -450 and dated today, under the new account's id, with an id taken from
        // StubServer.store.id().
        val (home, account) = LinkedBank.home(1, -1200 to "Lunch", -800 to "Taxi") { id ->
            StubServer.store.pendingTransactions[id] = listOf(PendingTransaction(StubServer.store.id(), "Coffee", -450.0, LocalDate.now()))
        }
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        // Polls up to 300 times, 100 ms apart, until the tab's view model has input rows.
        repeat(300) { if (page.viewModel.state.value.inputData.isEmpty()) { Thread.sleep(100); SignedInApp.idle() } }
        // Exactly one group, encoding to bank, must be listed.
        assertEquals(listOf("bank"), page.viewModel.state.value.inputData.map { Group.encode((it as SummaryRow.GroupRow).group) })
        // Waits for a card to lay out before the cards are clicked.
        LinkedBank.rows(page.requireView().findViewById(R.id.recycler_view), 1)
        val groups = startedByRows(home, page.requireView().findViewById(R.id.recycler_view))
        val bank = groups.single { it.getStringExtra("group") == "bank" }
        assertEquals(MTSummaryBalancesAccountsActivity::class.java.name, bank.component!!.className)

        val accounts = Robolectric.buildActivity(MTSummaryBalancesAccountsActivity::class.java, bank).setup().get()
        val list = accounts.findViewById<RecyclerView>(R.id.list)
        // Waits for four rows before clicking; only the intents opening the transactions screen
        // are kept, and there must be exactly one, for the linked account.
        LinkedBank.rows(list, 4)
        val opened = startedByRows(accounts, list)
            .filter { it.component!!.className == SummaryBalancesTransactionsActivity::class.java.name }
        assertEquals(listOf(account), opened.map { it.getLongExtra("accountId", 0) })

        val screen = Robolectric.buildActivity(SummaryBalancesTransactionsActivity::class.java, opened.single()).setup().get()
        // The transactions list is reached through the data binding attached to the toolbar.
        val rows = DataBindingUtil.findBinding<BalanceSummaryBinding>(screen.findViewById(R.id.toolbar))!!.transactions
        var shown = emptyList<String>()
        // Polls until exactly the wanted ones of Lunch and Taxi appear among the row texts, then
        // asserts it; rows with count 0 returns the current rows without waiting. For wanted
        // {Lunch}, a list still showing Taxi keeps the loop going.
        val showsOnly = { wanted: Set<String> ->
            repeat(300) { shown = LinkedBank.rows(rows, 0).flatMap { texts(it) }; if (setOf("Lunch", "Taxi").filter { it in shown }.toSet() != wanted) { Thread.sleep(100); SignedInApp.idle() } }
            assertEquals(shown.toString(), wanted, setOf("Lunch", "Taxi").filter { it in shown }.toSet())
        }
        showsOnly(setOf("Lunch", "Taxi"))
        val search = screen.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // setQuery without submitting still narrows the list, and the lower-case lunch matches
        // Lunch.
        search.setQuery("lunch", false)
        showsOnly(setOf("Lunch"))
        // An empty query brings both transactions back.
        search.setQuery("", false)
        showsOnly(setOf("Lunch", "Taxi"))

        // The account's pending transaction is listed too, and opens on the pending-transaction screen.
        var row: View? = null
        // Polls for the row whose texts include Coffee, the pending entry.
        repeat(300) { row = LinkedBank.rows(rows, 0).firstOrNull { "Coffee" in texts(it) }; if (row == null) { Thread.sleep(100); SignedInApp.idle() } }
        val pending = LinkedBank.open(screen, row!!)
        assertEquals(TransactionActivity::class.java, pending.javaClass)
        // -¥450 is the pending amount as shown in yen.
        val details = VaultScreens.texts(pending) { it.containsAll(listOf("Coffee", "-¥450")) }
        assertTrue(details.toString(), details.containsAll(listOf("Coffee", "-¥450")))
    }

    @Test
    fun aFailingServicesAlertOverItsGroupsAccountsOpensTheVaultFilteredToItAndFromThereItsGuidance() {
        // Links institution 1 through home and, in the hook, institution 2 as well, so another
        // group exists beside bank.
        val (home, _) = LinkedBank.home(1) { LinkedBank.call("/credentials.json", """{"institution_id":2,"key_values":{}}""") }
        // The bank locks the guest out after home's refresh; the program's credential sync brings that in.
        synchronized(StubServer.store) { StubServer.store.credentials.values.single { it.institutionId == 1L }.status = "auth.creds.locked.temporary" }
        VaultScreens.sync()
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        // Two cards must be laid out before they are clicked.
        LinkedBank.rows(page.requireView().findViewById(R.id.recycler_view), 2)
        val bank = startedByRows(home, page.requireView().findViewById(R.id.recycler_view)).single { it.getStringExtra("group") == "bank" }
        val accounts = Robolectric.buildActivity(MTSummaryBalancesAccountsActivity::class.java, bank).setup().get()
        val list = accounts.findViewById<RecyclerView>(R.id.list)
        LinkedBank.rows(list, 4)
        // The failing service's alert is the only row in the accounts list that starts
        // MTVaultActivity.
        val vaultIntent = startedByRows(accounts, list).single { it.component!!.className == MTVaultActivity::class.java.name }

        val vault = Robolectric.buildActivity(MTVaultActivity::class.java, vaultIntent).setup().get()
        val shown = VaultScreens.texts(vault) { "bank" in it }
        // The vault shows bank but not credit_card, so only the failing service is listed.
        assertTrue(shown.toString(), "bank" in shown && "credit_card" !in shown)
        val services = vault.findViewById<ListView>(R.id.legacy_resource_q)
        // The child index is used as the item position, which holds while the list starts at its
        // first item.
        val row = (0 until services.childCount).first { "bank" in texts(services.getChildAt(it)) }
        services.performItemClick(services.getChildAt(row), row, 0)
        val guidance = shadowOf(vault).nextStartedActivity
        assertEquals(MTCredentialErrorGuidanceActivity::class.java.name, guidance.component!!.className)
        val screen = Robolectric.buildActivity(MTCredentialErrorGuidanceActivity::class.java, guidance).setup().get()
        assertTrue("Your account is locked at this service." in VaultScreens.texts(screen) { "Your account is locked at this service." in it })
    }
}
