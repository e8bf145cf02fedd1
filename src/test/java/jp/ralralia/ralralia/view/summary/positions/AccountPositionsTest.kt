package jp.ralralia.ralralia.view.summary.positions

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.account.store.AccountRepository
import app.account.store.GuestQueries
import app.account.store.LatestEntryRepository
import app.account.store.TickerQueries
import app.account2.AccountEntity
import app.account2.GuestProfile
import app.account2.PositionEntity
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.config2.NavigationIntentFactory
import app.config2.SyreRoRepository
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import java.lang.reflect.Proxy
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Position
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// An investment account's screen state: the account and its positions as stored, highest value first.
@RunWith(RobolectricTestRunner::class)
class AccountPositionsTest {
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun theAccountsStoredPositionsAreShownByValue() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Realm.init(context)
        val config = RealmConfiguration.Builder().name("positions").build().also { Realm.deleteRealm(it) }
        val account = AccountEntity().apply { fillFromAccount(Account(id = 7, currency = "JPY", accountType = AccountType.Stock)) }
        val other = AccountEntity().apply { fillFromAccount(Account(id = 8, currency = "JPY", accountType = AccountType.Stock)) }
        fun position(id: Long, value: Double, owner: AccountEntity) =
            PositionEntity().apply { update(Position().id(id).value(value).ticker("T$id")); setAssetType(owner) }
        Realm.getInstance(config).use { r ->
            r.executeTransaction {
                listOf(GuestProfile(), account, other, position(1, 100.0, account), position(2, 300.0, account), position(3, 50.0, other))
                    .forEach { r.copyToRealmOrUpdate(it) }
            }
        }
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        val realm = SecureRealmProvider(RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        }), RealmMigrations(), accessor)
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(false, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        val validator = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), proxy<RalraliaApi> { null },
            proxy<NavigationIntentFactory> { Intent() })
        val viewModel = SummaryBalancesPositionsViewModel(SummaryBalancesPositionsState(), 7, AccountRepository(realm), TickerQueries(realm), validator)

        shadowOf(Looper.getMainLooper()).idle()
        withState(viewModel) {
            assertEquals(7L, it.data.account.id)
            assertEquals(listOf(2L, 1L), it.data.positions.map { p -> p.id })
        }
    }
}
