/*
 * Checks the account-store repositories against Realm databases filled inside the Robolectric
 * runtime. realm() wipes a named Realm, copies the given objects into it and wraps its
 * configuration in a SecureRealmProvider. repository() seeds the shared records, adds four
 * transactions through TransactionRealmStore, and builds a TransactionRepository whose AwsConfig
 * is a reflection proxy. latest() subscribes to a Flowable, runs the main looper and returns the
 * newest emission, so each query is read only after its posted work has run. The tests cover month
 * grouping, search and filters, period sums, credential and wallet lookups, and the links from
 * uploads to receipts.
 */
package app.account.store

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.ClaimEntity
import app.account2.ReceiptRecord
import app.account2.StoredCredential
import app.account2.TransactionAttachmentEntity
import app.account2.TransactionEntity
import app.account2.UploadRecord
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.config.AwsConfig
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import app.institution.InstitutionRegistry.UsageType
import app.institution.ProfileType
import app.transform.TransactionTransformer
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmModel
import java.lang.reflect.Proxy
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneOffset
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Claim
import jp.ralralia.network.client.model.Transaction
import kotlinx.coroutines.flow.flowOf
import ledger.TransactionRealmStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Records stored as the app stores them come back through app/account/store's queries.
@RunWith(RobolectricTestRunner::class)
class TransactionRepositoryTest {
    /**
     * Anchor time at noon in UTC+9; every transaction date below is an offset from it, so the
     * expected month groups follow from the day arithmetic.
     */
    private val march = OffsetDateTime.of(2024, 3, 10, 12, 0, 0, 0, ZoneOffset.ofHours(9))
    /**
     * Account 7 is stored as a cash wallet; transactions point at it, and the accounts test finds
     * it again through getCashWalletAccounts.
     */
    private val wallet = AccountEntity().apply { fillFromAccount(Account(id = 7, currency = "JPY", accountType = AccountType.CashWallet)) }

    /**
     * Every transaction passes 9 and 7, the same numbers as the stored category's and wallet's
     * ids. It defaults to a personal, undecided, claimless expense, with created and updated times
     * both equal to its date.
     */
    private fun tx(id: Long, amount: Double, date: OffsetDateTime, text: String, type: UsageType = UsageType.PERSONAL,
                   predicted: ProfileType = ProfileType.Undecided, claimId: Long? = null) =
        Transaction(id, amount, 9, 7, claimId, date, descriptionGuest = text, expenseType = type.value,
            predictedExpenseType = predicted.value, createdAt = date, updatedAt = date)

    /**
     * Transactions 1 and 2 fall in the anchor's month, 2 being two days later. Transactions 3 and
     * 4 are 19 and 18 days earlier, which is past the 10th, so they land in the month before.
     */
    private val saved = listOf(
        tx(1, -1200.0, march, "Lunch"), tx(2, 5000.0, march.plusDays(2), "ATM"),
        tx(3, -800.0, march.minusDays(19), "Taxi", UsageType.WORK, claimId = 50),
        tx(4, -300.0, march.minusDays(18), "Coffee", UsageType.UNDECIDED, ProfileType.Work),
    )
    /**
     * Claim 50 is stored so that transaction 3, which carries claimId 50, has a claim to resolve
     * against.
     */
    private val stored = listOf(wallet, CategoryEntity().apply { id = 9; name = "Food" },
        ClaimEntity().apply { fillFromClaim(Claim(50, march.toLocalDate(), 1, march, march, "March trip")) })

    /**
     * Each call deletes the Realm file of that name first, so reusing a name starts from an empty
     * database rather than from the previous test's rows.
     */
    private fun realm(name: String, objects: List<RealmModel>): SecureRealmProvider {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Realm.init(context)
        // The configuration is built once and shared: the seeding below and all three accessor
        // methods hand out this same object.
        val config = RealmConfiguration.Builder().name(name).build().also { Realm.deleteRealm(it) }
        // All objects go in one transaction. copyToRealmOrUpdate lets the list name a record whose
        // primary key is already present without failing.
        Realm.getInstance(config).use { realm -> realm.executeTransaction { objects.forEach { realm.copyToRealmOrUpdate(it) } } }
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        // The key manager reads its preferences from a plain SharedPreferences file named "keys".
        val keys = RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        })
        return SecureRealmProvider(keys, RealmMigrations(), accessor)
    }

    /**
     * A fresh Realm named "transactions" is built and seeded on every call, so a second repository
     * in the same test reseeds the same file.
     */
    private fun repository(categorizer: Boolean = false): TransactionRepository {
        // The proxy answers isExpensesCategorizerEnabled with the categorizer flag and every other
        // AwsConfig method with null.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, m, _ ->
            if (m.name == "isExpensesCategorizerEnabled") categorizer else null
        } as AwsConfig
        val realm = realm("transactions", stored)
        // blockingGet waits for each save, so all four rows exist before the repository starts
        // querying.
        saved.forEach { TransactionRealmStore(realm).saveTransaction(it).blockingGet() }
        return TransactionRepository(realm, ExpenseQueries(config), TransactionTransformer())
    }

    /**
     * Requires at least one emission by the time the looper goes idle; otherwise last() throws
     * NoSuchElementException.
     */
    private fun <T : Any> Flowable<T>.latest(): T {
        val values = test()
        shadowOf(Looper.getMainLooper()).idle()
        return values.values().last()
    }

    // Month headers with the month's deposits and expenses, then its transactions, newest first.
    private fun rows(list: List<Any>) = list.map {
        // Any other row type becomes "-", so an unexpected kind of row shows up as a mismatch in
        // the assertion instead of being dropped.
        when (it) {
            is CurrencyEvent -> "${it.rate}/${it.amount}"
            is ExpenseKey -> it.id()
            else -> "-"
        }
    }

    @Test
    fun anAccountsStoredTransactionsComeBackGroupedByMonth() {
        // Anchor month: deposit 5000.0 and expense -1200.0, then ids 2 and 1. Previous month: no
        // deposits, so 0.0, and -800 + -300 = -1100.0, then ids 4 (18 days back) and 3 (19 days
        // back).
        assertEquals(listOf("5000.0/-1200.0", 2L, 1L, "0.0/-1100.0", 4L, 3L), rows(repository().searchByAccount(7, "").latest()))
    }

    @Test
    fun searchTextExpenseTypeClaimAndPeriodNarrowTheTransactions() {
        val repository = repository()
        fun ids(list: List<Any>) = list.filterIsInstance<ExpenseKey>().map { it.id() }
        // The lower-case query finds "Taxi", so the text match ignores case.
        assertEquals(listOf(3L), ids(repository.searchAll("taxi").latest()))
        // An amount matches with either sign.
        assertEquals(listOf(1L), ids(repository.searchAll("1200").latest()))
        // The transactions list leaves work expenses out; the expenses tab lists them, and with the
        // categorizer also the undecided ones predicted as work.
        assertEquals(listOf(2L, 1L, 4L), ids(repository.observeTransactions("").latest()))
        // Without the categorizer only transaction 3 is listed: transaction 4 is undecided, and
        // its Work prediction is ignored.
        assertEquals(listOf(3L), ids(repository.observeAll().latest()))
        // The second repository reseeds the same Realm with the flag set, and transaction 4's Work
        // prediction now counts.
        assertEquals(listOf(4L, 3L), ids(repository(categorizer = true).observeAll().latest()))
        // Transaction 3 is the only one carrying claimId 50.
        assertEquals(listOf(3L), ids(repository.observeByClaim(50).latest()))
        // Only the period's spending is summed, not its deposits.
        assertEquals(-1200.0, repository.sumAmountInPeriod(7, LocalDate.of(2024, 3, 1), LocalDate.of(2024, 3, 31)).latest(), 0.0)
    }

    @Test
    fun theCashWalletAndTheActiveCredentialsAreFound() {
        // Record ids run 1 to 4 in list order, so "inactive" gets id 2.
        val credentials = listOf("success", "inactive", "manual", "error.network").mapIndexed { i, status -> StoredCredential(recordId = i + 1L, status = status) }
        val realm = realm("accounts", credentials + wallet)
        // Subscribed before the looper runs: the idle inside latest() on the next line also
        // delivers the wallet query's result.
        val wallets = AccountRepository(realm).getCashWalletAccounts().test()
        // For these four statuses the inactive-credential query is expected to emit 2.
        assertEquals(2L, CredentialQueries(realm).observeInactive().latest())
        assertEquals(7L, wallets.values().last().id)
    }

    @Test
    fun uploadsAreFoundByTheirTransactionsAttachmentsAndByTheirReceipts() {
        val attachment = TransactionAttachmentEntity(id = 5)
        // Built from transaction 1, with attachment 5 linked to it.
        val receipt = TransactionEntity().apply { updateFrom(saved[0]); setAttachments(RealmList(attachment)) }
        // Upload 8 reaches the transaction through the shared attachment. Upload 9 carries only a
        // receipt record, with id 3.
        val uploads = listOf(8L, 9L).map { UploadRecord(id = it).apply { if (it == 8L) itemsList = RealmList(attachment) else metadataValue = ReceiptRecord(id = 3) } }
        val repository = ReceiptRepository(realm("receipts", listOf(receipt) + uploads))
        // Transaction 1 finds upload 8 through the attachment they share. Upload 9 has no
        // attachment and is not returned.
        assertEquals(listOf(8L), repository.transactionReceipts(1).latest().map { it.id })
        // Looking up receipt id 3 returns upload 9, whose receipt record has that id.
        assertEquals(listOf(9L), repository.receiptsByIds(listOf(3)).latest().map { it.id })
    }
}
