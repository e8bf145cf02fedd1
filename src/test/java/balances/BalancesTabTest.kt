/*
 * Renders BalancesScreen in a compose rule over BalancesViewModel, which reads three stored
 * accounts from a Realm. It then checks the net-worth text and a group card title. It also checks
 * that tapping a row hands that row's account to the open callback.
 */
package balances

import android.content.Context
import android.os.Looper
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.account.store.AccountRepository
import app.account.store.ExpenseQueries
import app.account.store.LatestEntryRepository
import app.account.store.TransactionRepository
import app.account2.AccountEntity
import app.account2.GuestProfile
import app.account2.StoredCredential
import app.config.AwsConfig
import app.prefs.BalancesCollapsedStore
import app.theme2.AppComposeTheme
import app.transform.TransactionTransformer
import app.util.ext.CurrencyFormats
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Group
import jp.ralralia.vault.realmWith
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import theme.appTheme

// The balances tab: the stored accounts as net worth and group cards; a row opens its account.
@RunWith(RobolectricTestRunner::class)
class BalancesTabTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Builds a JPY account whose base balance equals its own balance, so the net-worth figure is a
     * plain sum.
     */
    private fun account(id: Long, name: String, group: Group, type: AccountType, balance: Double) = AccountEntity().apply {
        fillFromAccount(Account(id, nickname = name, currency = "JPY", accountType = type, currentBalance = balance,
            currentBalanceInBase = balance, group = group))
        // Only accounts of a supported institution's or a manual credential are listed.
        owner = StoredCredential(recordId = id, status = "manual")
    }

    @Test
    fun storedAccountsShowAsNetWorthAndCardsAndARowOpensItsAccount() {
        val realm = realmWith(GuestProfile(), account(1, "Savings", Group.Bank, AccountType.Bank, 100000.0),
            account(2, "Visa", Group.CreditCard, AccountType.CreditCard, -20000.0),
            account(3, "Miles", Group.Point, AccountType.Point, 500.0))
        // AwsConfig here is a proxy whose every method returns null.
        val config = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, _, _ -> null } as AwsConfig
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("balances", Context.MODE_PRIVATE)
        val viewModel = BalancesViewModel(AccountRepository(realm), LatestEntryRepository(realm),
            TransactionRepository(realm, ExpenseQueries(config), TransactionTransformer()), BalancesCollapsedStore(prefs))
        // Collects the ids passed to the first callback; the other callbacks do nothing.
        val opened = mutableListOf<Long>()
        compose.setContent {
            val state by viewModel.state.collectAsState()
            val preferences by viewModel.balancesState.collectAsState()
            AppComposeTheme(appTheme()) {
                BalancesScreen(state, preferences, { opened += it.id }, {}, {}, {}, {}, {})
            }
        }
        // Alternates main-looper and compose idling 100 times so that Realm emissions and
        // recomposition settle before the assertions.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); compose.waitForIdle() }
        // Point balances are left out of the net worth.
        compose.onNodeWithText(CurrencyFormats.formatterFor("JPY").format(80000.0)).assertExists()
        compose.onNodeWithText("Cards").assertExists()
        // Clicking the Savings row must report only id 1.
        compose.onNodeWithText("Savings").performClick()
        assertEquals(listOf(1L), opened)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
