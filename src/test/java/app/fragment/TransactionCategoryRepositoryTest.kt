package app.fragment

import app.account2.CategoryEntity
import app.account2.TransactionEntity
import java.time.LocalDate
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// Re-categorising a notification's transactions: the server replacement's answer lands on the local rows.
@RunWith(RobolectricTestRunner::class)
class TransactionCategoryRepositoryTest {

    @Test
    fun assignsTheCategoryOnTheServerAndLocally() {
        val api = signedInApi()
        val (first, second) = api.client.getCategories().blockingFirst().categories
        val stored = (1..2).map {
            api.client.newTransaction(
                TransactionUpdateRequestWrapper(TransactionRequest(-500.0, LocalDate.of(2026, 12, 1), first.id, "Lunch", 0, 0)),
            ).blockingFirst().transaction
        }
        val realm = realmWith(
            CategoryEntity().apply { id = second.id },
            *stored.map { TransactionEntity().apply { updateFrom(it) } }.toTypedArray(),
        )

        TransactionCategoryRepository(api, realm).assignCategory(stored.map { it.id }.toSet(), second.id).blockingAwait()

        assertEquals(listOf(second.id, second.id), stored.map { StubServer.store.transactions[it.id]!!.categoryId })
        val local = realm.useRealm { r -> r.where(TransactionEntity::class.java).equalTo("categoryId", second.id).findAll().map { it.getCategory()?.id } }
        assertEquals(listOf(second.id, second.id), local)
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
