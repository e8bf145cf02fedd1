/*
 * Drives TransactionSaver end to end. Its service, attachment repository, spending sync and upload
 * preparer all use one signed-in API and write into a Realm opened through SecureRealmProvider.
 * The init block seeds that Realm with the guest's accounts and categories. stored() reads back
 * the amount of every TransactionEntity, so each test sees exactly what a save wrote.
 */
package app.transactions

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.budget2.UploadRepository
import app.config.AwsConfig
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import app.sync.SpendingSync
import app.transaction.AttachmentList
import app.transaction.TransactionViewState
import app.transaction.ZeroAmountException
import app.upload.ImageCompressor
import app.upload.TransactionAttachmentRepository
import app.upload.UploadAttachmentRepository
import app.upload.UploadPreparer
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.signedInApi
import kotlinx.coroutines.Dispatchers
import ledger.TransactionRealmStore
import ledger.TransactionService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Saving the transaction form (what TransactionEditViewModel.save runs) against the stand-in server.
@RunWith(RobolectricTestRunner::class)
class TransactionSaverTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api = signedInApi("transactions@example.com")
    /**
     * Realm.init runs first for its side effect. The nanoTime suffix gives each test instance, and
     * so each test method, its own Realm file.
     */
    private val config = Realm.init(context).let { RealmConfiguration.Builder() }.name("transactions-${System.nanoTime()}").build()
    private val realm = SecureRealmProvider(
        RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        }),
        RealmMigrations(),
        object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = kotlinx.coroutines.flow.flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        },
    )
    /**
     * Fixed period settings: each getter emits one constant value and each setter ignores its
     * argument.
     */
    private val period = object : AwsConfig {
        override fun getZalsaRaStartOfYear() = Flowable.just(1)
        override fun setZalsaRaStartOfYear(value: Int) = Unit
        override fun getZalsaRaEndOfMonth() = Flowable.just(0)
        override fun setZalsaRaEndOfMonth(value: Int) = Unit
        override fun getZalsaRaStartOfWeek() = Flowable.just("mon")
        override fun setZalsaRaStartOfWeek(week: String) = Unit
        override fun isExpensesCategorizerEnabled() = true
        override fun setExpensesCategorizerEnabled(enabled: Boolean) = Unit
        override fun getExpensesCategorizerEnabledFlow() = Flowable.just(true)
    }
    private val saver = TransactionSaver(
        TransactionService({ api }, { TransactionRealmStore(realm) }),
        TransactionAttachmentRepository(api) { UploadAttachmentRepository(realm) },
        SpendingSync({ api }, realm, period),
        UploadPreparer(UploadRepository(api, realm, Dispatchers.IO), dagger.Lazy<ImageCompressor> { throw AssertionError("no image to compress") }),
    )

    init {
        // The guest's accounts (the cash wallet, which the server opens with a first cash entry) and
        // categories, as a sync leaves them in the app's Realm.
        api.client.newTransaction(TransactionUpdateRequestWrapper(cashPayment(1.0).toTransactionRequest())).blockingFirst()
        val accounts = api.client.getAccounts().blockingFirst().accounts
        val categories = api.client.getCategories().blockingFirst().categories
        // Only accounts and categories are copied, not the seeding transaction, so stored() starts
        // empty in each test.
        Realm.getInstance(config).use { r ->
            r.executeTransaction {
                accounts.forEach { a -> it.copyToRealm(AccountEntity().apply { setId(a.id); fillFromAccount(a) }) }
                // Category rows carry just their server id.
                categories.forEach { c -> it.copyToRealm(CategoryEntity().apply { setId(c.id) }) }
            }
        }
    }

    /**
     * Builds a new cash-out form (transactionId 0) for the given amount in JPY on the Cash
     * account. isExpense is false, yet the first test expects the stored amount to come back
     * negative.
     */
    private fun cashPayment(amount: Double) = TransactionViewState(
        transactionId = 0, originalAmount = amount, date = Date(), currency = "JPY", credentialName = null,
        accountName = "Cash", description = " Lunch ", category = CategoryEntity(), isExpense = false,
        isCash = true, isCashOut = true, isPoint = false, hasClaim = false,
    )

    private fun stored() = Realm.getInstance(config).use { r ->
        r.where(TransactionEntity::class.java).findAll().map { it.getAmount() }
    }

    @Test
    fun aNewCashPaymentIsCreatedOnTheServerAsAnOutgoingAmountAndStored() {
        saver.saveTransactionWithAttachments(cashPayment(500.0), AttachmentList(emptyList())).blockingAwait()

        // The 500 entered comes back as -500.0, the only TransactionEntity in the Realm.
        assertEquals(listOf(-500.0), stored())
    }

    @Test
    fun aZeroAmountIsRefusedBeforeAnythingIsSent() {
        // test() subscribes with a TestObserver, so the error is asserted instead of thrown.
        saver.saveTransactionWithAttachments(cashPayment(0.0), AttachmentList(emptyList())).test()
            .assertError(ZeroAmountException::class.java)

        // The Realm check shows that the refused save wrote no local row.
        assertTrue(stored().isEmpty())
    }
}
