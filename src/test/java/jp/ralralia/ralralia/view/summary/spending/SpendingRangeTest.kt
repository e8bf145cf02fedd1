/*
 * Checks the spending-by-range screens at two depths. One test walks the real screens from the
 * home tab's spending card down to a category's transaction list. The other two build
 * SummarySpendingInRangeViewModel directly on a realm seeded with known rows. Those view model
 * tests share one order of steps: initialise Mavericks, seed the realm, construct the view model
 * with repositories over that realm, then idle the main looper in short rounds until the state
 * takes the awaited shape. Each view model test empties the realm at its end.
 */
package jp.ralralia.ralralia.view.summary.spending

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.spending.BudgetSpendingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.common.SignedInApp
import jp.ralralia.ralralia.view.summary.LinkedBank
import androidx.test.core.app.ApplicationProvider
import app.account.store.AccountRepository
import app.account.store.ExpenseKey
import app.account.store.ExpenseQueries
import app.account.store.GuestQueries
import app.account.store.RealmEventRepository
import app.account.store.RealmItemRepository
import app.account.store.RealmRangeRepository
import app.account.store.TransactionRepository
import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.CategorySpendingRange
import app.account2.GuestProfile
import app.account2.SpendingSummary
import app.config.AwsConfig
import app.institution.InstitutionRegistry.UsageType
import app.institution.ProfileType
import app.transform.TransactionTransformer
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.CategorySpendingInRange
import jp.ralralia.network.client.model.Transaction
import jp.ralralia.vault.realmWith
import ledger.TransactionRealmStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quanelix.TransactionListState

// A period's spending by category (the summaries of that range that have a category, in the guest's
// currency), and one category's transactions in that period with their total and a search.
@RunWith(RobolectricTestRunner::class)
class SpendingRangeTest {
    @Config(qualifiers = "h1600dp")
    @Test
    fun theSpendingTabsRangeListsItsCategoriesAndACategoryOpensItsTransactions() {
        // Only the first component, the home activity, is kept. The two pairs are amounts and
        // descriptions that the category screen is later expected to show as -¥1,200 and -¥300.
        val (home) = LinkedBank.home(1, -1200 to "Lunch", -300 to "Cake")
        // The spending tab is selected and the app idled so the tab's fragment is attached before
        // it is searched for.
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.spending_screen
        SignedInApp.idle()
        // single() fails the test unless there is exactly one BudgetSpendingFragment among the
        // activity's fragments.
        val card = home.supportFragmentManager.fragments.filterIsInstance<BudgetSpendingFragment>().single()
        val ranges = LinkedBank.rows(card.requireView().findViewById(R.id.recycler_view), 5)
        // The third range row is opened, and the category screen it starts is expected below to
        // carry rangeId 2.
        val range = LinkedBank.open(home, ranges[2])
        assertEquals(MTSummarySpendingRangeActivity::class.java, range.javaClass)
        val category = LinkedBank.rows(range.findViewById(R.id.list_view), 1).single()
        assertEquals("food", category.findViewById<TextView>(R.id.label_view).text.toString())
        category.performClick()
        val intent = shadowOf(range).nextStartedActivity
        // getLongExtra falls back to 0, so a missing rangeId fails the comparison rather than
        // throwing.
        assertEquals(listOf(MTSummarySpendingTransactionActivity::class.java.name, 2L), listOf(intent.component!!.className, intent.getLongExtra("rangeId", 0)))
        // The category's screen, shown as the program shows it (a row binds once its window is attached; a tall
        // screen lays out every row), has its name and a row for each transaction with its description and amount.
        val transactions = Robolectric.buildActivity(MTSummarySpendingTransactionActivity::class.java, intent).setup().get()
        val toolbar = transactions.findViewById<Toolbar>(R.id.toolbar)
        // Polls for up to 600 rounds. While the title is still empty, each round sleeps 50 ms and
        // idles, so the wait is bounded at about 30 seconds; once the title is set, the remaining
        // rounds do nothing.
        repeat(600) { if (toolbar.title.isNullOrEmpty()) { Thread.sleep(50); SignedInApp.idle() } }
        assertEquals("food", toolbar.title)
        var shown = emptyList<String>()
        // Each round collects every text under the list's rows again, and waits only while either
        // description is missing. The amounts are checked once afterwards, formatted in yen with a
        // minus sign and a thousands separator.
        repeat(600) { shown = LinkedBank.rows(transactions.findViewById(R.id.list), 0).flatMap { texts(it) }; if (!shown.containsAll(listOf("Lunch", "Cake"))) { Thread.sleep(50); SignedInApp.idle() } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Lunch", "Cake", "-¥1,200", "-¥300")))
    }

    /**
     * Depth-first walk that gathers the text of every TextView under a view, in child order; views
     * that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aRangeShowsItsCategorizedSummariesOnly() {
        // Mavericks must be initialised before a Mavericks view model can be created.
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        val books = CategoryEntity().apply { setId(5); setName("Books") }
        val end = LocalDate.of(2024, 3, 10)
        // The range is set up under id 1 and ends on 10 March 2024, starting a month earlier on 10
        // February.
        val range = CategorySpendingRange().apply { update(1, CategorySpendingInRange(end.minusMonths(1), end, 1500.0, emptyMap())) }
        // setCount receives the range id, so each summary belongs to the range whose id is passed.
        fun summary(rangeId: Long, category: CategoryEntity?, amount: Double) =
            SpendingSummary().apply { setCount(rangeId); setCategory(category); setAmount(amount) }
        val games = CategoryEntity().apply { setId(6); setName("Games") }
        // Of the three summaries, only Books 1200.0 is both in range 1 and categorised. The
        // uncategorised 300.0 and Games in range 2 must be left out of the period.
        val realm = realmWith(GuestProfile(), range, summary(1, books, 1200.0), summary(1, null, 300.0), summary(2, games, 50.0))
        // Every call on this AwsConfig returns null; it serves to construct ExpenseQueries for the
        // transaction repository.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, _, _ -> null } as AwsConfig
        val viewModel = SummarySpendingInRangeViewModel(SummarySpendingInRangeViewModel.SpendingViewModelState(), SpendingRange.ById(1),
            GuestQueries(realm), RealmItemRepository(realm), RealmRangeRepository(realm), RealmEventRepository(realm),
            TransactionRepository(realm, ExpenseQueries(config), TransactionTransformer()), AccountRepository(realm))
        // Each of the 300 rounds idles the main looper. The 10 ms sleep is skipped once periodData
        // has rangeId 1, so later rounds only idle.
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (withState(viewModel) { it.periodData.rangeId } == 1L) return@repeat
            Thread.sleep(10)
        }
        val period = withState(viewModel) { it.periodData }
        assertEquals(listOf("JPY", end), listOf(period.currency, period.end))
        assertEquals(listOf("Books" to 1200.0), period.transactions.map { it.category.name to it.amount })
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    @Test
    fun aCategoryShowsItsTransactionsInThePeriodAndASearchThatMatchesNothing() {
        Mavericks.initialize(ApplicationProvider.getApplicationContext())
        // Noon on 10 March 2024 at UTC+9, inside the March range set up next.
        val march = OffsetDateTime.of(2024, 3, 10, 12, 0, 0, 0, ZoneOffset.ofHours(9))
        val range = CategorySpendingRange().apply { update(1, CategorySpendingInRange(LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31), 1500.0, emptyMap())) }
        val wallet = AccountEntity().apply { fillFromAccount(Account(id = 7, currency = "JPY", accountType = AccountType.CashWallet)) }
        // Category id 9 and wallet id 7 are the ids each transaction below refers to.
        val realm = realmWith(GuestProfile(), range, wallet, CategoryEntity().apply { setId(9); setName("Food") })
        fun tx(id: Long, amount: Double, date: OffsetDateTime, text: String) = Transaction(id, amount, 9, 7, null, date, descriptionGuest = text,
            expenseType = UsageType.PERSONAL.value, predictedExpenseType = ProfileType.Undecided.value, createdAt = date, updatedAt = date)
        // Lunch (-1200, 10 March) and Cake (-300, 11 March) fall inside 1–31 March, while Taxi
        // (-800, 10 February) falls outside. The expected total is therefore -1200 + -300 = -1500.
        listOf(tx(1, -1200.0, march, "Lunch"), tx(2, -300.0, march.plusDays(1), "Cake"), tx(3, -800.0, march.minusMonths(1), "Taxi"))
            .forEach { TransactionRealmStore(realm).saveTransaction(it).blockingGet() }
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, _, _ -> null } as AwsConfig
        // The bounds 1 and 9 match the range updated with 1 and the Food category's id.
        val viewModel = SummarySpendingInRangeViewModel(SummarySpendingInRangeViewModel.SpendingViewModelState(), SpendingRange.ByBounds(1, 9),
            GuestQueries(realm), RealmItemRepository(realm), RealmRangeRepository(realm), RealmEventRepository(realm),
            TransactionRepository(realm, ExpenseQueries(config), TransactionTransformer()), AccountRepository(realm))
        // Same rounds as before: 300 looper idles, sleeping 10 ms after each only while done is
        // false, so it can wait about 3 seconds.
        fun settle(done: () -> Boolean) = repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return@repeat
            Thread.sleep(10)
        }
        // Both the header LiveData and the transaction list must be ready before either is read.
        settle { viewModel.liveState.value != null && withState(viewModel) { it.transactions } is TransactionListState.Loaded }
        val header = viewModel.liveState.value!!
        assertEquals(listOf("Food", "JPY", -1500.0), listOf(header.category.name, header.currency, header.total))
        val loaded = withState(viewModel) { it.transactions } as TransactionListState.Loaded
        // Only ExpenseKey entries are compared, so other kinds of list entries are ignored. The
        // expected order, 2 then 1, puts Cake (11 March) ahead of Lunch (10 March).
        assertEquals(listOf(2L, 1L), loaded.transactions.filterIsInstance<ExpenseKey>().map { it.id() })
        // The query is given with surrounding spaces, and the Searching state is expected to hold
        // it trimmed to zzz.
        viewModel.setSearchQuery(" zzz ")
        settle { withState(viewModel) { it.transactions } is TransactionListState.Searching }
        assertEquals("zzz", (withState(viewModel) { it.transactions } as TransactionListState.Searching).searchKey)
        realm.runInTransaction { it.deleteAll() }
    }
}
