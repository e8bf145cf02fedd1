/*
 * Builds SummaryAccountBalancesViewModel by hand over a Realm that is deleted and reseeded on each
 * call, so every test starts from only wallet account 7, category 9 and two transactions. The
 * network API, remote settings and navigation are given as dynamic proxies that answer every call
 * with one fixed value. Each test reads the view model's transactions and balances LiveData only
 * after idling the main looper. It then checks the kinds of rows in order, not their text.
 */
package jp.ralralia.ralralia.view.summary.balances

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.AccountRepository
import app.account.store.CtaRow
import app.account.store.CurrencyEvent
import app.account.store.ExpenseKey
import app.account.store.ExpenseQueries
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account.store.TransactionKey
import app.account.store.TransactionRepository
import app.account.store.TransactionSearch
import app.account.store.UndatedHeaderRow
import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.GuestProfile
import app.account2.PendingTransactionRecord
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.config.AwsConfig
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import app.sync.PendingTransactionSync
import app.transform.TransactionTransformer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmModel
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Transaction
import kotlinx.coroutines.flow.flowOf
import ledger.TransactionRealmStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import quanelix.TransactionListState

// An account's transaction list (accountId 0 for all accounts) as SummaryBalancesTransactionsActivity
// observes it, for a free guest, from stored records.
@RunWith(RobolectricTestRunner::class)
class AccountTransactionsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Account 7 is the id that the seeded transactions and the pending record point at.
     */
    private val wallet = AccountEntity().apply { fillFromAccount(Account(id = 7, currency = "JPY", accountType = AccountType.CashWallet)) }
    private val now = OffsetDateTime.now()

    /**
     * Makes an interface instance whose every method returns answer applied to the method's name,
     * ignoring the arguments.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun viewModel(accountId: Long, vararg objects: RealmModel): SummaryAccountBalancesViewModel {
        Realm.init(context)
        // Deleting first removes what an earlier call stored under the same name.
        val config = RealmConfiguration.Builder().name("balances").build().also { Realm.deleteRealm(it) }
        // The extra objects, the wallet and category 9 are written in one transaction;
        // copyToRealmOrUpdate replaces a row with the same primary key instead of failing.
        Realm.getInstance(config).use { r ->
            r.executeTransaction { (objects.toList() + wallet + CategoryEntity().apply { id = 9; name = "Food" }).forEach { r.copyToRealmOrUpdate(it) } }
        }
        // Hands the same config to every lookup, so the provider opens the seeded Realm.
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        val realm = SecureRealmProvider(RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        }), RealmMigrations(), accessor)
        // Lunch is -500 today and Taxi is -900 two years ago, both carrying the 9 and 7 of the
        // seeded category and wallet; blockingGet makes each save finish before the view model is
        // built.
        listOf(Transaction(1, -500.0, 9, 7, null, now, descriptionGuest = "Lunch", expenseType = 0, predictedExpenseType = 0, createdAt = now, updatedAt = now),
            Transaction(2, -900.0, 9, 7, null, now.minusYears(2), descriptionGuest = "Taxi", expenseType = 0, predictedExpenseType = 0, createdAt = now, updatedAt = now))
            .forEach { TransactionRealmStore(realm).saveTransaction(it).blockingGet() }
        val api = proxy<RalraliaApi> { null }
        return SummaryAccountBalancesViewModel(
            LatestEntryRepository(realm), AccountRepository(realm),
            TransactionRepository(realm, ExpenseQueries(proxy<AwsConfig> { false }), TransactionTransformer()),
            TransactionSearch(realm), PendingTransactionSync({ api }, { accessor }),
            SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), api, proxy<NavigationIntentFactory> { Intent() }),
            FirebaseRemoteConfig.getInstance(), Schedulers.computation(), accountId
        )
    }

    private fun SummaryAccountBalancesViewModel.state(): TransactionListState {
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if the LiveData is still unset once the looper is idle.
        return transactions.value!!
    }

    @Test
    fun aFreeGuestSeesTheLastYearThenTheHistoricalDataRow() {
        val viewModel = viewModel(0)
        // Only Lunch (id 1) becomes a row and the two-year-old Taxi is not listed; the CtaRow
        // after it is the historical data row the test is named for.
        val rows = (viewModel.state() as TransactionListState.Loaded).transactions
        // accountId 0 selects AllAccountData instead of a single account.
        assertEquals(AccountRow.AllAccountData, viewModel.balances.value)
        assertEquals(listOf(CurrencyEvent::class, ExpenseKey::class, CtaRow::class), rows.map { it::class })
        assertEquals(1L, (rows[1] as ExpenseKey).id())

        // A search that matches nothing reads as searching, exactly so for a free guest.
        viewModel.submitQuery("  nothing  ")
        val searching = viewModel.state() as TransactionListState.Searching
        // The query's surrounding spaces are trimmed before it becomes the search key.
        assertEquals("nothing" to true, searching.searchKey to searching.isExact)
    }

    @Test
    fun anAccountListsItsPendingTransactionsFirst() {
        // Pending transactions are stored against the account as linkedItem, and found by it.
        val pending = PendingTransactionRecord(id = 3, description = "Card", amount = -200.0, linkedItem = wallet)
        val viewModel = viewModel(7, GuestProfile(), pending)
        val rows = (viewModel.state() as TransactionListState.Loaded).transactions
        // The pending record's TransactionKey sits under an UndatedHeaderRow ahead of the dated
        // rows, which match the first test's.
        assertEquals(listOf(UndatedHeaderRow::class, TransactionKey::class, CurrencyEvent::class, ExpenseKey::class, CtaRow::class), rows.map { it::class })
        assertEquals(7L, (viewModel.balances.value as AccountRow.AccountItem).accountId)
    }
}
