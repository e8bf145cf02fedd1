/*
 * Keeps locally stored transactions and their claim memberships in Realm in step with server data.
 * saveTransaction upserts a transaction by id, relinks its category and account, and moves it
 * between claims. The two Realm extension helpers it calls for this run inside its open
 * transaction. deleteTransaction removes a transaction together with its attachment rows.
 */
package ledger

import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.ClaimEntity
import app.account2.TransactionAttachmentEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.institution.InstitutionRegistry
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.RealmList
import jp.ralralia.network.client.model.Transaction

class TransactionRealmStore(private val realmAccessor: SecureRealmProvider) {

    // Copy of the claim's transactions without the one with the given id
    private fun excludeTransaction(claim: ClaimEntity, id: Long): RealmList<TransactionEntity> {
        // Example: a claim holding ids 1, 2 and 3 with id 2 gives a new list of 1 and 3; if no id
        // matches, the copy holds all of them.
        val updatedTransactions = claim.transactions.filter { it.getId() != id }
        return RealmList<TransactionEntity>().also { list ->
            if (updatedTransactions.isNotEmpty()) {
                list.addAll(updatedTransactions)
            }
        }
    }

    /**
     * Appends the transaction to the claim with the given id when that claim exists, but always
     * sets the transaction's claim id, even if no claim is found.
     */
    protected fun Realm.attachTransaction(id: Long, transaction: TransactionEntity) {
        val claim = this.where(ClaimEntity::class.java)
            .equalTo("id", id)
            .findFirst()

        claim?.let { attachedClaim ->
            val transactions = attachedClaim.transactions
            transactions.add(transaction)
            attachedClaim.setTransactions(transactions)
            copyToRealmOrUpdate(attachedClaim)
        }

        transaction.setClaimId(id)
    }

    fun deleteTransaction(id: Long): Completable {
        return realmAccessor.runInTransactionAsync { realm ->
            val entity = realm
                .where(TransactionEntity::class.java)
                .equalTo("id", id)
                .findFirst() ?: return@runInTransactionAsync null

            // Attachment ids are gathered before the transaction row is deleted, since a deleted
            // Realm object can no longer be read.
            val attachmentIds = entity.getAttachments()?.map { attachment ->
                attachment.getId()
            }

            // With no attachments the in query is skipped; a missing transaction ends the block
            // early with null and deletes nothing.
            if (!attachmentIds.isNullOrEmpty()) {
                realm.where(TransactionAttachmentEntity::class.java)
                    .`in`("id", attachmentIds.toTypedArray())
                    .findAll()
                    .deleteAllFromRealm()
            }

            entity.deleteFromRealm()
        }
    }

    protected fun Realm.removeTransactionFromClaim(claimId: Long, transactionId: Long) {
        val claim = where(ClaimEntity::class.java)
            .equalTo("id", claimId)
            .findFirst()

        claim?.let {
            val transactions = excludeTransaction(it, transactionId)
            it.setTransactions(transactions)
        }
    }

    fun saveTransaction(transaction: Transaction): Single<Long> {
        // The Completable from the transaction is turned into a Single that emits the server id
        // once the write completes.
        return realmAccessor.runInTransactionAsync { realm ->
            val transactionId = transaction.id
            // An existing row is updated in place; otherwise a new one is created with the server
            // id as its primary key.
            val transactionEntity = realm
                .where(TransactionEntity::class.java)
                .equalTo("id", transactionId)
                .findFirst() ?: realm.createObject(
                TransactionEntity::class.java,
                transactionId
            )!!
            // The previous claim id is read before updateFrom, so the claim the transaction leaves
            // can still be found.
            val oldClaimId = transactionEntity.getClaimId()
            val claimId = transaction.claimId
            transactionEntity.updateFrom(transaction)
            // The category and account must already exist locally; a missing one makes the !!
            // throw inside the transaction.
            val category = realm
                .where(CategoryEntity::class.java)
                .equalTo("id", transaction.categoryId)
                .findFirst()!!
            transactionEntity.setCategory(category)
            val account = realm.where(AccountEntity::class.java)
                .equalTo("id", transaction.accountId)
                .findFirst()!!
            transactionEntity.setAccount(account)

            // Move the transaction from its previous claim to the new one
            if (claimId == null || claimId != oldClaimId) {
                // Example: moving from claim 4 to claim 7 first removes the transaction from claim
                // 4's list and then adds it to claim 7; a null new claim only removes it.
                realm.removeTransactionFromClaim(oldClaimId, transactionId)

                if (claimId != null) {
                    realm.attachTransaction(claimId, transactionEntity)
                }
            }

            // Only work expenses may belong to a claim
            if (transaction.expenseType != InstitutionRegistry.UsageType.WORK.value) {
                // This runs after the attach above. For a non-work expense, every claim list
                // holding the transaction drops it, including one it was just attached to, while
                // the claim id set on the entity stays.
                val removeFromClaims = realm
                    .where(ClaimEntity::class.java)
                    .equalTo("transactions.id", transactionId)
                    .findAll()

                if (!removeFromClaims.isEmpty()) {
                    removeFromClaims.forEach { claim ->
                        claim.setTransactions(excludeTransaction(claim, transactionId))
                    }
                }
            }
        }.toSingleDefault(transaction.id)
    }
}
