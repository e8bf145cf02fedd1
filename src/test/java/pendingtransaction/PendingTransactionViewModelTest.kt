package pendingtransaction

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.TransactionSearch
import app.account2.PendingTransactionRecord
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.crypto.RealmManager
import app.crypto.EncryptedPreferencesHolder
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The pending transaction screen's view model over the app's own Realm queries.
@RunWith(RobolectricTestRunner::class)
class PendingTransactionViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun theDetailShowsTheStoredPendingTransactionOfItsId() {
        Realm.init(app)
        val config = RealmConfiguration.Builder().name("pending.realm").build()
        Realm.getInstance(config).use { realm ->
            realm.executeTransaction {
                it.copyToRealm(PendingTransactionRecord(7, "Coffee", -450.0))
                it.copyToRealm(PendingTransactionRecord(8, "Tea", -300.0))
            }
        }
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        val realm = SecureRealmProvider(RealmManager(EncryptedPreferencesHolder(app)), RealmMigrations(), accessor)
        val viewModel = PendingTransactionViewModel(TransactionSearch(realm), 7)
        viewModel.pendingTransactions.observeForever { }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Coffee", viewModel.pendingTransactions.value!!.description)
    }
}
