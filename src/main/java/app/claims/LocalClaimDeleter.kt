/*
 * Deletes a claim from the local Realm and sets claimId to 0 on its transactions, both inside one
 * async transaction returned as a Completable.
 */
package app.claims

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import io.realm.kotlin.where
import io.reactivex.rxjava3.core.Completable

class LocalClaimDeleter(private val realm: SecureRealmProvider) {
    fun deleteClaim(id: Long): Completable {
        return realm.runInTransactionAsync {
            // If no claim matches, the safe call skips the delete, but matching transactions are
            // still detached.
            it.where<ClaimEntity>()
                .equalTo("id", id)
                .findFirst()
                ?.deleteFromRealm()

            // Detach the transactions that belonged to the deleted claim
            it.where<TransactionEntity>()
                .equalTo("claimId", id)
                .findAll()
                .forEach {
                    it.setClaimId(0)
                }
        }
    }
}
