/*
 * Tests BudgetRepository and BudgetViewModel against a signed-in server client and a Realm seeded
 * with a 1000 budget for a new category. The fields run in order for every test instance: a
 * category is created on the server, its id names the Realm file, the Realm is seeded, then the
 * repository is built on Dispatchers.IO. The server itself holds no budget at first, so local and
 * server state differ until a test saves one. Assertions read Realm directly through
 * storedBudget() and the server through fetchBudgets, to check that both sides agree after each
 * edit or delete.
 */
package app.budget2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.account2.BudgetEntity
import app.account2.CategoryEntity
import app.auth3.RealmConfigAccessor
import app.auth3.RealmMigrations
import app.auth3.SecureRealmProvider
import app.budget.BudgetDialogState
import app.budget.BudgetViewModel
import app.budget.BudgetsNavParams
import app.config.AwsConfig
import app.crypto.EncryptedPreferencesFactory
import app.crypto.RealmManager
import app.result.ActionResult
import io.reactivex.rxjava3.core.Flowable
import io.realm.Realm
import io.realm.RealmConfiguration
import jp.ralralia.network.client.model.BudgetRequest
import jp.ralralia.network.client.model.CategoryRequest
import jp.ralralia.network.client.model.CategoryRequestPayload
import android.os.Looper
import java.lang.reflect.Proxy
import jp.ralralia.core.BudgetNavigationMode
import jp.ralralia.vault.signedInApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Budgets edited and deleted through the stand-in server, and what the app's Realm then holds.
@RunWith(RobolectricTestRunner::class)
class BudgetRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val api = signedInApi()
    /**
     * Created anew for each test instance, so every test works with its own category id.
     */
    private val categoryId = api.client.newCategory(CategoryRequest(CategoryRequestPayload("Books", "book", 0)))
        .blockingFirst().category.id
    /**
     * Putting the category id in the file name gives each test its own Realm file instead of one
     * left by a previous test.
     */
    private val config = Realm.init(context).let { RealmConfiguration.Builder() }.name("budgets-$categoryId").build()
    /**
     * Seeded before the repository is built, so the repository's first reads see the 1000 budget.
     */
    private val realm = realmWithBudget()
    private val repository = BudgetRepository(api, realm, Dispatchers.IO)

    /**
     * Stores only locally: the budget of 1000 is never sent to the server.
     */
    private fun realmWithBudget(): SecureRealmProvider {
        val category = CategoryEntity().apply { setId(categoryId); setName("Books") }
        Realm.getInstance(config).use { realm ->
            realm.executeTransaction { it.copyToRealm(BudgetEntity(categoryId, category).apply { setAmount(1000.0) }) }
        }
        val accessor = object : RealmConfigAccessor {
            override fun loadRealmConfig() = config
            override fun observeRealmConfigs() = kotlinx.coroutines.flow.flowOf(config)
            override fun observeConfig() = Flowable.just(config)
        }
        val keys = RealmManager(object : EncryptedPreferencesFactory {
            override fun getPreferences() = context.getSharedPreferences("keys", Context.MODE_PRIVATE)
        })
        return SecureRealmProvider(keys, RealmMigrations(), accessor)
    }

    /**
     * Reads Realm directly by the linked category's id; gives null when no such budget row exists.
     */
    private fun storedBudget() = Realm.getInstance(config).use { realm ->
        realm.where(BudgetEntity::class.java).equalTo("category.id", categoryId).findFirst()?.amount
    }

    @Test
    fun anEditedBudgetIsStoredAsTheServerSavedItAndADeletedOneIsGone() = runBlocking {
        assertEquals(ActionResult.Success, repository.updateBudget(categoryId, 2500.0))
        assertEquals(2500.0, storedBudget()!!, 0.0)
        assertEquals(2500.0, repository.observeBudget(categoryId).first().amount, 0.0)
        // single() also checks that the server holds exactly one budget after the edit.
        assertEquals(2500.0, api.client.fetchBudgets().blockingFirst().budgets.single().amount, 0.0)

        assertEquals(ActionResult.Success, repository.deleteBudget(categoryId))
        // The local row is removed as well as the server's.
        assertNull(storedBudget())
        assertTrue(api.client.fetchBudgets().blockingFirst().budgets.isEmpty())
    }

    @Test
    fun aDeleteTheServerRefusesKeepsTheStoredBudget() = runBlocking {
        // The server holds no budget for the category yet, so it answers 404.
        assertTrue(repository.deleteBudget(categoryId) is ActionResult.Failure)
        // The failed server delete leaves the local budget of 1000 in place.
        assertEquals(1000.0, storedBudget()!!, 0.0)
    }

    @Test
    fun theDetailsScreenRefusesAZeroAmountAndSavesANewOneThroughTheServer() {
        // Every AwsConfig method on this proxy answers Flowable.just(0).
        val monthEnd = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AwsConfig::class.java)) { _, _, _ -> Flowable.just(0) } as AwsConfig
        val viewModel = BudgetViewModel(repository, ExpenseRepository(realm), monthEnd, BudgetsNavParams(categoryId, BudgetNavigationMode.None))
        // Up to 500 rounds of idling the looper and sleeping 10 ms while the condition is false,
        // about five seconds at most. It never fails by itself; the assertions that follow do.
        fun idleUntil(done: () -> Boolean) = repeat(500) { if (!done()) shadowOf(Looper.getMainLooper()).idle().also { Thread.sleep(10) } }
        // Waits for the seeded 1000 budget to reach the screen state before editing.
        idleUntil { viewModel.state.value.budget.budget == 1000.0 }
        assertEquals("Books", viewModel.state.value.budget.title)
        viewModel.setAmount(0)
        viewModel.saveBudget()
        // The zero amount is rejected with BudgetAmountError.
        assertEquals(BudgetDialogState.BudgetAmountError, viewModel.event.value)
        viewModel.setAmount(2500)
        viewModel.saveBudget()
        idleUntil { viewModel.event.value == BudgetDialogState.UpdateComplete }
        assertEquals(BudgetDialogState.UpdateComplete, viewModel.event.value)
        // The saved amount reaches Realm as well as the screen's event.
        assertEquals(2500.0, storedBudget()!!, 0.0)
    }

    @Test
    fun aBudgetForACategoryWithoutOneIsCreatedAndStored() = runBlocking {
        // The new category has no budget on the server or in Realm.
        val newCategory = api.client.newCategory(CategoryRequest(CategoryRequestPayload("Games", "game", 0))).blockingFirst().category.id
        assertEquals(ActionResult.Success, repository.updateBudget(newCategory, 500.0))
        // Queried by the budget's own id, which the test expects to equal the category id.
        val stored = Realm.getInstance(config).use { realm -> realm.where(BudgetEntity::class.java).equalTo("id", newCategory).findFirst()?.amount }
        assertEquals(500.0, stored!!, 0.0)
    }

    @Test
    fun aBudgetSyncedBeforeItsCategoryIsStoredIsEditedInPlace() = runBlocking {
        // The server holds a budget for a category this device has not stored: the sync keeps it without a category link.
        val newCategory = api.client.newCategory(CategoryRequest(CategoryRequestPayload("Games", "game", 0))).blockingFirst().category.id
        // Written straight to the server, so only the sync below brings it onto this device.
        api.client.updateBudget(newCategory, BudgetRequest(500.0)).blockingFirst()
        repository.syncBudgets()
        assertEquals(ActionResult.Success, repository.updateBudget(newCategory, 800.0))
        // The synced budget has no category link, so the lookup uses the budget id; a
        // "category.id" query would not find it.
        val stored = Realm.getInstance(config).use { realm -> realm.where(BudgetEntity::class.java).equalTo("id", newCategory).findFirst()?.amount }
        assertEquals(800.0, stored!!, 0.0)
    }
}
