/*
 * Two identical expenses are posted to the server replacement in the first category. The Realm
 * holds copies of them plus an entity for the second category. The view model is then driven
 * through load, select-all and updateCategory, with the main looper idled while polling, until its
 * state and result are posted. Finally the category on the server and on the local rows is
 * compared.
 */
package app.fragment

import app.account2.CategoryEntity
import app.account2.TransactionEntity
import android.os.Looper
import app.account.store.ExpenseQueries
import app.config.AwsConfig
import app.transform.TransactionTransformer
import java.lang.reflect.Proxy
import app.account.store.TransactionRepository
import java.time.LocalDate
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

// Re-categorising a notification's transactions: the server replacement's answer lands on the local rows.
@RunWith(RobolectricTestRunner::class)
class CategoryUpdatesViewModelTest {

    @Test
    fun selectingAllAndPickingACategoryUpdatesThemOnTheServerAndLocally() {
        val api = signedInApi()
        // The destructuring needs the server to return at least two categories.
        val (first, second) = api.client.getCategories().blockingFirst().categories
        val stored = (1..2).map {
            api.client.newTransaction(
                TransactionUpdateRequestWrapper(TransactionRequest(-500.0, LocalDate.of(2026, 12, 1), first.id, "Lunch", 0, 0)),
            ).blockingFirst().transaction
        }
        // The second category is stored so the updated rows have an entity to point at, which
        // local() reads back through getCategory().
        val realm = realmWith(
            CategoryEntity().apply { id = second.id },
            *stored.map { TransactionEntity().apply { updateFrom(it) } }.toTypedArray(),
        )

        // A proxy implementing AwsConfig that returns null from every method.
        val unusedConfig = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, _, _ -> null } as AwsConfig
        val viewModel = CategoryUpdatesViewModel(
            TransactionRepository(realm, ExpenseQueries(unusedConfig), TransactionTransformer()), TransactionCategoryRepository(api, realm))
        viewModel.loadTransactions(stored.map { it.id }.toLongArray())
        // Polls up to 500 times, 10 ms apart, until the loaded state is posted.
        repeat(500) { if (viewModel.state.value == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        // SelectedAll selects every loaded transaction, here both ids.
        viewModel.setSelectionMode(SelectionMode.SelectedAll)
        assertEquals(stored.map { it.id }.toSet(), viewModel.selectedTransactionIds.toSet())

        viewModel.updateCategory(viewModel.selectedTransactionIds, second.id)
        val local = { realm.useRealm { r -> r.where(TransactionEntity::class.java).equalTo("categoryId", second.id).findAll().map { it.getCategory()?.id } } }
        // Waits until both local rows carry the new category and the result has been posted.
        repeat(500) { if (local()!!.size < 2 || viewModel.updateResult.value == null) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        assertEquals(true, viewModel.updateResult.value)
        // A successful update clears the selection.
        assertEquals(emptyList<Long>(), viewModel.selectedTransactionIds)

        // Both rows changed on the server, not only locally.
        assertEquals(listOf(second.id, second.id), stored.map { StubServer.store.transactions[it.id]!!.categoryId })
        assertEquals(listOf(second.id, second.id), local())
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
