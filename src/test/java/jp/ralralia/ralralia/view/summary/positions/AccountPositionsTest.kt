/*
 * Checks the positions screen in two ways. The first test goes through the real screens:
 * LinkedBank.home links institution 4, with a position stored on the server for the new account.
 * The test then walks from the balances tab's investment card to SummaryBalancesPositionsActivity
 * and waits for the position's name. The second test builds SummaryBalancesPositionsViewModel
 * directly over a freshly deleted Realm seeded with two stock accounts and three positions.
 * Mavericks is set to run inline, and the test reads the view model's state.
 */
package jp.ralralia.ralralia.view.summary.positions

import android.content.Context
import android.content.Intent
import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding3.BalanceSummaryBinding
import app.groupsummary.SummaryBalancesFragment
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.view.summary.LinkedBank
import jp.ralralia.ralralia.view.summary.balances.MTSummaryBalancesAccountsActivity
import org.junit.Assert.assertTrue
import server.StubServer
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
    /**
     * Makes an interface instance whose every method returns answer applied to the method's name.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?) =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun aLinkedBrokersAccountOpensItsPositionsFromTheBalancesTab() {
        // The guest links a broker (the server replacement's stock institution), whose account holds one position.
        val (home, account) = LinkedBank.home(4) { id ->
            StubServer.store.positions[id] = Position().id(id).accountId(id).ticker("ACME").nameClean("Acme Corp").quantity(10.0).value(15000.0)
        }
        // Only one balances fragment may be attached.
        val page = home.supportFragmentManager.fragments.filterIsInstance<SummaryBalancesFragment>().single()
        // Waits for a card, clicks each, and keeps the intents they started; the investment one
        // opens that group's accounts.
        val groups = LinkedBank.rows(page.requireView().findViewById(R.id.recycler_view), 1)
            .mapNotNull { it.performClick(); org.robolectric.Shadows.shadowOf(home).nextStartedActivity }
        val investment = org.robolectric.Robolectric.buildActivity(MTSummaryBalancesAccountsActivity::class.java,
            groups.single { it.getStringExtra("group") == "investment" }).setup().get()
        // Waits for three rows and keeps the only intent whose click opens the positions screen.
        val opened = LinkedBank.rows(investment.findViewById(R.id.list), 3)
            .mapNotNull { it.performClick(); org.robolectric.Shadows.shadowOf(investment).nextStartedActivity }
            .single { it.component!!.className == SummaryBalancesPositionsActivity::class.java.name }
        // The screen receives the linked account's id under EXTRA_ACCOUNT_ID.
        assertEquals(account, opened.getLongExtra("EXTRA_ACCOUNT_ID", 0))
        val positions = org.robolectric.Robolectric.buildActivity(SummaryBalancesPositionsActivity::class.java, opened).setup().get()
        val list = androidx.databinding.DataBindingUtil.findBinding<BalanceSummaryBinding>(positions.findViewById(R.id.toolbar))!!.transactions
        // Polls up to 600 rounds, each sleeping 50 ms and advancing the main looper 20 ms, until a
        // row shows Acme Corp, the stored nameClean.
        var shown = emptyList<String>()
        // A row binds on the next frame.
        repeat(600) { shown = LinkedBank.rows(list, 1).flatMap { texts(it) }; if ("Acme Corp" !in shown) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) } }
        assertTrue(shown.toString(), "Acme Corp" in shown)
    }

    /**
     * Collects each TextView's text under the view, depth first.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theAccountsStoredPositionsAreShownByValue() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        Realm.init(context)
        // Deleted first, so the Realm holds only what this test writes.
        val config = RealmConfiguration.Builder().name("positions").build().also { Realm.deleteRealm(it) }
        val account = AccountEntity().apply { fillFromAccount(Account(id = 7, currency = "JPY", accountType = AccountType.Stock)) }
        val other = AccountEntity().apply { fillFromAccount(Account(id = 8, currency = "JPY", accountType = AccountType.Stock)) }
        // Each position gets ticker T plus its id and is tied to its owner through setAssetType.
        fun position(id: Long, value: Double, owner: AccountEntity) =
            PositionEntity().apply { update(Position().id(id).value(value).ticker("T$id")); setAssetType(owner) }
        Realm.getInstance(config).use { r ->
            r.executeTransaction {
                // Account 7 holds positions 1 (100) and 2 (300); account 8 holds position 3 (50).
                listOf(GuestProfile(), account, other, position(1, 100.0, account), position(2, 300.0, account), position(3, 50.0, other))
                    .forEach { r.copyToRealmOrUpdate(it) }
            }
        }
        // Every config lookup returns the seeded Realm's config.
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        val realm = SecureRealmProvider(RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        }), RealmMigrations(), accessor)
        // Unconfined dispatchers run the view model's state work on the calling thread, so the
        // state is ready after the looper idles; this is set before the view model is made.
        Mavericks.viewModelConfigFactory =
            MavericksViewModelConfigFactory(false, Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)
        // Its API proxy answers every call with null, and its intent factory answers with an empty
        // Intent.
        val validator = SyreRoRepository(LatestEntryRepository(realm), GuestQueries(realm), proxy<RalraliaApi> { null },
            proxy<NavigationIntentFactory> { Intent() })
        val viewModel = SummaryBalancesPositionsViewModel(SummaryBalancesPositionsState(), 7, AccountRepository(realm), TickerQueries(realm), validator)

        shadowOf(Looper.getMainLooper()).idle()
        withState(viewModel) {
            assertEquals(7L, it.data.account.id)
            // Only account 7's positions are listed, highest value first: 2 (300) before 1 (100);
            // position 3 belongs to account 8.
            assertEquals(listOf(2L, 1L), it.data.positions.map { p -> p.id })
        }
    }
}
