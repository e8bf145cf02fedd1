/*
 * Checks the subscriptions view model against StubServer and a Realm store. A first view model,
 * built before any transaction exists, must settle on NotProcessed. Then three transactions are
 * posted, the category is copied into Realm, and a second view model must list only the repeated
 * payment. Both view models are read through await, which pumps the main looper until the state
 * leaves Loading. The category totals are polled the same way, since they fill in separately.
 */
package jp.ralralia.subscriptions

import android.os.Looper
import app.account.store.RealmEventRepository
import app.account2.CategoryEntity
import app.budget2.SubscriptionRepository
import java.time.LocalDate
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import model.CategoryTotal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// The subscriptions overview: nothing worked out before any transaction, then the payment made in two
// months, with its category's total.
@RunWith(RobolectricTestRunner::class)
class SubscriptionViewModelTest {
    /**
     * Runs after each test, even a failing one, so the next test does not find the server still
     * running.
     */
    @After
    fun tearDown() = StubServer.stop()

    @Test
    fun listsThePaymentMadeEveryMonthWithItsCategoryTotal() {
        val api = signedInApi()
        val realm = realmWith()
        // Built before anything is posted, this view model has no transactions to work on and must
        // settle on NotProcessed rather than stay in Loading.
        assertEquals(SubscriptionViewModel.UiState.NotProcessed, await(SubscriptionViewModel(SubscriptionRepository(api), RealmEventRepository(realm))))

        val category = api.client.getCategories().blockingFirst().categories.first()
        // Each transaction is -980.0 in the first category: Streaming twice, a month apart, and
        // Lunch once, so only Streaming recurs. The list below expects Streaming alone, shown as a
        // positive 980.0.
        listOf(LocalDate.of(2026, 10, 5) to "Streaming", LocalDate.of(2026, 11, 5) to "Streaming", LocalDate.of(2026, 11, 6) to "Lunch").forEach { (date, text) ->
            api.client.newTransaction(TransactionUpdateRequestWrapper(TransactionRequest(-980.0, date, category.id, text, 0, 0))).blockingFirst()
        }
        // Copies the server's category into Realm under the same id and name; the totals checked
        // below expect that name.
        realm.runInTransaction { it.copyToRealm(CategoryEntity().apply { id = category.id; name = category.name }) }
        // A second view model loads afresh with the posted data, because the first one has already
        // settled on NotProcessed.
        val viewModel = SubscriptionViewModel(SubscriptionRepository(api), RealmEventRepository(realm))
        val present = await(viewModel) as SubscriptionViewModel.UiState.DataPresent
        assertEquals(listOf("Streaming" to 980.0), present.dataState.subscriptionTransactions.map { it.merchantEn to it.amount })
        // topCategories fills after state does, so it is polled up to 300 times, each round idling
        // the main looper and waiting 10 ms; once it is non-empty the remaining rounds do nothing.
        repeat(300) { if (viewModel.topCategories.value.isEmpty()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        // Expects exactly two entries in this order: the category with 980.0, then one with no
        // name and 0.0.
        assertEquals(listOf(CategoryTotal(category.name, 980.0), CategoryTotal(null, 0.0)), viewModel.topCategories.value)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }

    /**
     * Idles the main looper so posted work can run, and returns the first state other than
     * Loading; after 300 rounds of 10 ms, about 3 s, it fails with still loading.
     */
    private fun await(viewModel: SubscriptionViewModel): SubscriptionViewModel.UiState {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.state.value.takeIf { it != SubscriptionViewModel.UiState.Loading }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("still loading")
    }
}
