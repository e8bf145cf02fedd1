/*
 * A signed-in client posts two expenses to the server replacement, and a Realm holds copies of
 * both rows. The claim is then created, extended and deleted through three collaborators:
 * ClaimCreator with ClaimStore, ClaimSyncRepository with TransactionRealmUpdater, and ClaimDeleter
 * with LocalClaimDeleter. Each collaborator shares that one Realm. After every step the server's
 * claim and the local rows are both checked. The steps must run in this order because each one
 * works on the claim id returned by the first.
 */
package app.claims

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import claim.sync.ClaimSyncRepository
import claim.sync.TransactionRealmUpdater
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
// attaching another expense adds it on both sides; deleting the claim removes it and frees the rows.
@RunWith(RobolectricTestRunner::class)
class ClaimCreatorTest {

    @Test
    fun createsAClaimOnTheServerAndLocallyThenDeletesIt() {
        val api = signedInApi()
        val category = api.client.getCategories().blockingFirst().categories.first()
        // Two expenses that differ only in description; only the first is put in the claim at
        // creation.
        val (stored, later) = listOf("Train", "Taxi").map {
            api.client.newTransaction(
                TransactionUpdateRequestWrapper(TransactionRequest(-800.0, LocalDate.of(2026, 12, 2), category.id, it, 0, 0)),
            ).blockingFirst().transaction
        }
        // Neither local row belongs to a claim yet.
        val realm = realmWith(TransactionEntity().apply { updateFrom(stored) }, TransactionEntity().apply { updateFrom(later) })
        // Gives the first stored claim's id and transaction count, or null once no claim is
        // stored.
        val local = { realm.useRealm { r -> r.where(ClaimEntity::class.java).findFirst()?.let { it.getId() to it.getTransactions().size } } }
        // The `!!` requires the first row to survive the claim's deletion; only its claim id is
        // expected to change.
        val claimIdOfRow = { realm.useRealm { r -> r.where(TransactionEntity::class.java).equalTo("id", stored.id).findFirst()!!.getClaimId() } }

        // blockingGet waits for both the server call and the local write, and the returned id keys
        // the claim in both stores.
        val id = ClaimCreator(api, Lazy { ClaimStore(realm) }).createClaim(
            CreateClaimRequest(CreateClaimRequestBody(LocalDate.of(2026, 12, 31), "December", listOf(stored.id))),
        ).blockingGet()

        assertEquals(listOf(stored.id), StubServer.store.claims[id]!!.transactions.map { it.id })
        assertEquals(id to 1, local())
        assertEquals(id, claimIdOfRow())

        // Attaching another expense sends both ids and marks the new row as a work expense in the claim.
        val claim = realm.useRealm { r -> r.copyFromRealm(r.where(ClaimEntity::class.java).findFirst()!!) } as ClaimEntity
        // Only the new id is passed, yet the server ends up with both, as the next assertion
        // shows.
        ClaimSyncRepository(Lazy { api }, Lazy { TransactionRealmUpdater(realm) }).attachTransactions(setOf(later.id), claim).blockingAwait()
        assertEquals(setOf(stored.id, later.id), StubServer.store.claims[id]!!.transactions.map { it.id }.toSet())
        assertEquals(id to 2, local())
        val attached = realm.useRealm { r -> r.where(TransactionEntity::class.java).equalTo("id", later.id).findFirst()!!.let { it.getClaimId() to it.isWork() } }
        assertEquals(id to true, attached)

        ClaimDeleter(api) { LocalClaimDeleter(realm) }.deleteClaim(id).blockingAwait()
        assertNull(StubServer.store.claims[id])
        assertNull(local())
        // A freed row reads 0 as its claim id, not null.
        assertEquals(0L, claimIdOfRow())
        realm.runInTransaction { it.deleteAll() } // the realm outlives this test
    }
}
