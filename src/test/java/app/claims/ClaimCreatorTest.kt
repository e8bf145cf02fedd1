package app.claims

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import dagger.Lazy
import java.time.LocalDate
import jp.ralralia.network.client.model.CreateClaimRequest
import jp.ralralia.network.client.model.CreateClaimRequestBody
import jp.ralralia.network.client.model.TransactionRequest
import jp.ralralia.network.client.model.TransactionUpdateRequestWrapper
import jp.ralralia.vault.realmWith
import jp.ralralia.vault.signedInApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer

// Creating a claim from stored expenses keeps it on the server replacement and links the local rows;
// deleting it removes it on both sides and frees the rows.
@RunWith(RobolectricTestRunner::class)
class ClaimCreatorTest {

    @Test
    fun createsAClaimOnTheServerAndLocallyThenDeletesIt() {
        val api = signedInApi()
        val category = api.client.getCategories().blockingFirst().categories.first()
        val stored = api.client.newTransaction(
            TransactionUpdateRequestWrapper(TransactionRequest(-800.0, LocalDate.of(2026, 12, 2), category.id, "Train", 1, 0)),
        ).blockingFirst().transaction
        val realm = realmWith(TransactionEntity().apply { updateFrom(stored) })
        val local = { realm.useRealm { r -> r.where(ClaimEntity::class.java).findFirst()?.let { it.getId() to it.getTransactions().size } } }
        val claimIdOfRow = { realm.useRealm { r -> r.where(TransactionEntity::class.java).findFirst()!!.getClaimId() } }

        val id = ClaimCreator(api, Lazy { ClaimStore(realm) }).createClaim(
            CreateClaimRequest(CreateClaimRequestBody(LocalDate.of(2026, 12, 31), "December", listOf(stored.id))),
        ).blockingGet()

        assertEquals(listOf(stored.id), StubServer.store.claims[id]!!.transactions.map { it.id })
        assertEquals(id to 1, local())
        assertEquals(id, claimIdOfRow())

        ClaimDeleter(api) { LocalClaimDeleter(realm) }.deleteClaim(id).blockingAwait()
        assertNull(StubServer.store.claims[id])
        assertNull(local())
        assertEquals(0L, claimIdOfRow())
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
