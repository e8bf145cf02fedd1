/*
 * Applies server responses to local Realm entities, with each method running in one async
 * transaction from SecureRealmProvider and finding the entities to change by id.
 */
package claim.sync

import app.account2.ClaimEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.util.ext.toDate
import app.institution.InstitutionRegistry.UsageType
import io.reactivex.rxjava3.core.Completable
import io.realm.RealmList
import jp.ralralia.network.client.model.Claim
import jp.ralralia.network.client.model.Transaction

class TransactionRealmUpdater(
    private val realmAccessor: SecureRealmProvider,
) {
    fun updateTransactions(updatedTransactions: List<Transaction>): Completable {
        return realmAccessor.runInTransactionAsync {
            // Every returned id must already exist locally, or !! throws NullPointerException
            // inside the transaction. Only the expense type, the predicted expense type and the
            // update time are copied.
            it.insertOrUpdate(
                updatedTransactions.map { transaction ->
                    it.where(TransactionEntity::class.java)
                        .equalTo("id", transaction.id)
                        .findFirst()!!
                        .apply {
                            setExpenseType(transaction.expenseType)
                            setPredictedExpenseType(transaction.predictedExpenseType)
                            setUpdatedAt(transaction.updatedAt.toDate())
                        }
                }
            )
        }
    }

    fun updateClaim(claim: Claim): Completable {
        return realmAccessor.runInTransactionAsync { realm ->
            realm.where(ClaimEntity::class.java).equalTo("id", claim.id).findFirst()!!.also {
                // Server ids not found locally are simply left out. Each entity found gets this
                // claim's id and the WORK usage type.
                val updatedTransactions = realm.where(TransactionEntity::class.java)
                    .`in`("id", claim.transactions.map { transaction -> transaction.id }.toTypedArray())
                    .findAll()!!
                    .onEach {
                        it.setClaimId(claim.id)
                        it.setExpenseType(UsageType.WORK.value)
                    }

                // Replaces the claim's list rather than appending to it. Entities dropped from the
                // list keep their old claim id.
                it.transactions = RealmList<TransactionEntity>().also { list -> list.addAll(updatedTransactions) }
            }
        }
    }
}
