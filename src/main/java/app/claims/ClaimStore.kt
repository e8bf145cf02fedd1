/*
 * Saves a network claim inside one asynchronous Realm transaction. The transactions it lists are
 * looked up by id and pointed at the claim. The stored claim is then created or updated and linked
 * to them.
 */
package app.claims

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import io.realm.RealmList
import jp.ralralia.network.client.model.Claim
import io.reactivex.rxjava3.core.Completable

class ClaimStore(
    private val realmAccessor: SecureRealmProvider
) {

    fun saveClaim(claim: Claim): Completable {
        return realmAccessor.runInTransactionAsync { realm ->
            val transactionList = if (claim.transactions.isNotEmpty()) {
                // Ids with no stored entity are skipped without error, so the linked list can be
                // shorter than claim.transactions.
                realm.where(TransactionEntity::class.java)
                    .`in`("id", claim.transactions
                        .map { it.id }
                        .toTypedArray()
                    )
                    .findAll()
                    .onEach { entity ->
                        entity.setClaimId(claim.id)
                    }
                    .let { results ->
                        RealmList<TransactionEntity>().apply {
                            addAll(results)
                        }
                    }
            } else {
                // With no listed transactions the claim is saved with an empty list, which
                // replaces any links it had before.
                RealmList<TransactionEntity>()
            };

            val claimEntity = realm.where(ClaimEntity::class.java)
                .equalTo("id", claim.id)
                .findFirst()
                ?: realm.createObject(ClaimEntity::class.java, claim.id)

            claimEntity.apply {
                fillFromClaim(claim)
                transactions = transactionList
            }

            realm.copyToRealmOrUpdate(claimEntity)
        }
    }

}
