/*
 * Mirrors the server's claims into Realm ClaimEntity rows, but only when the claim feature is
 * available. Each syncClaims call builds a new chain that fetches the claims. It then deletes
 * local claims absent from the response, upserts the rest by id, and links each claim to
 * TransactionEntity rows already stored locally.
 */
package app.sync

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.config2.SyreRoRepository
import app.query.whereIn
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.realm.RealmList
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.RalraliaApi

class ClaimSyncer(
    private val ralraliaApi: Lazy<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
    private val accessValidator: SyreRoRepository
) {

    private fun syncClaimsCompletable(): Completable =
        ralraliaApi.get().client.getClaims()
            .map { it.claims }
            .flatMapCompletable { remoteClaims ->
                realmAccessor.runInTransactionAsync { realm ->
                    val localTransactionIds = realm.where(ClaimEntity::class.java).findAll().map(ClaimEntity::getId)
                    val updatedTransactionIds = remoteClaims.map { it.id }
                    // Despite their names, these lists hold claim ids; local [a, b] minus remote
                    // [b, c] gives [a], which is deleted.
                    val outdatedTransactionIds = localTransactionIds - updatedTransactionIds
                    if (outdatedTransactionIds.isNotEmpty()) {
                        realm.where(ClaimEntity::class.java)
                            .whereIn("id", outdatedTransactionIds.toTypedArray())
                            .findAll()
                            .deleteAllFromRealm()
                    }

                    // findFirst falling back to createObject gives one entity per remote id: it
                    // updates an existing row or creates a new one.
                    remoteClaims.forEach { remoteClaim ->
                        val claimEntity = realm.where(ClaimEntity::class.java)
                            .equalTo("id", remoteClaim.id)
                            .findFirst() ?: realm.createObject(ClaimEntity::class.java, remoteClaim.id)

                        claimEntity.fillFromClaim(remoteClaim)

                        // Link the claim to the locally stored transactions it references.
                        if (remoteClaim.transactions.isNotEmpty()) {
                            // Only transactions already stored locally match; referenced ids with
                            // no local row are left out of the link.
                            val transactions = realm.where(TransactionEntity::class.java)
                                .whereIn("id", remoteClaim.transactions.map { it.id }.toTypedArray())
                                .findAll()
                            // If nothing matches, or the claim lists no transactions, the entity's
                            // existing transactions list is left as it was.
                            if (transactions.isNotEmpty()) {
                                claimEntity.transactions = transactions.toCollection(RealmList())
                            }
                        }
                    }
                }
            }

    fun syncClaims(): Completable {
        // When the feature is unavailable, the call completes at once without a network request,
        // and stored claims stay untouched.
        if (accessValidator.isFeatureAvailable(PaywallContextualFeature.CreateClaim)) {
            return syncClaimsCompletable()
        } else {
            return Completable.complete()
        }
    }

}
