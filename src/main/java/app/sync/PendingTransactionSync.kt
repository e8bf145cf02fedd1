/*
 * Downloads one account's pending transactions and replaces the copies stored in Realm. The chain
 * runs from the Realm configuration stream to the API call, then to list extraction, then to a
 * write transaction that deletes the account's old records and creates new ones. The returned
 * Completable completes once the first save has finished.
 */
package app.sync

import app.account2.AccountEntity
import app.account2.PendingTransactionRecord
import app.auth3.RealmConfigAccessor
import dagger.Lazy
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import io.realm.RealmConfiguration
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.PendingTransaction
import jp.ralralia.network.client.model.PendingTransactionResponse

class PendingTransactionSync(
    private val api: Lazy<RalraliaApi>,
    private val realmConfigAccessor: Lazy<RealmConfigAccessor>
) {

    fun syncPendingTransactions(accountId: Long): Completable {
        // firstOrError keeps only the first saved result and then cancels the config stream, so
        // the save runs once per call. If the config stream ends without emitting, the Completable
        // fails with NoSuchElementException.
        return realmConfigAccessor.get().observeConfig().flatMap { config ->
            api.get().client.getPendingTransactions(accountId)
                .toFlowable(BackpressureStrategy.LATEST)
                .map(TransactionsExtractor)
                .map(TransactionsSaver(config, accountId))
        }.firstOrError().ignoreElement()
    }

    private object TransactionsExtractor : Function<PendingTransactionResponse, List<PendingTransaction>> {
        /**
         * Strips the response down to its list of transactions, which can be empty.
         */
        override fun apply(response: PendingTransactionResponse) = response.pendingTransactions
    }

    private class TransactionsSaver(
        private val config: RealmConfiguration,
        private val accountId: Long
    ) : Function<List<PendingTransaction>, Unit> {

        override fun apply(transactions: List<PendingTransaction>) {
            // use closes the Realm instance after the transaction. executeTransaction commits on
            // success and cancels if writeTransactions throws.
            Realm.getInstance(config).use { realm ->
                realm.executeTransaction { writeTransactions(accountId, transactions, it) }
            }
        }

        private fun writeTransactions(accountId: Long, apiTransactions: List<PendingTransaction>, realm: Realm) {
            // Clear the account's stored pending transactions before re-creating them
            realm.where(PendingTransactionRecord::class.java)
                .equalTo("linkedItem.id", accountId).findAll().deleteAllFromRealm()
            // Each record is created with the API id as its primary key. With an empty list, the
            // account is simply left with no pending transactions.
            apiTransactions.forEach { apiTransaction ->
                realm.createObject(PendingTransactionRecord::class.java, apiTransaction.id).run {
                    fromPendingTransaction(apiTransaction)
                    // The account is looked up again for every transaction. findFirst gives null
                    // if no AccountEntity with that id is stored, and that null is passed on as
                    // is.
                    refreshLinkedItem(realm.where(AccountEntity::class.java).equalTo("id", accountId).findFirst())
                }
            }
        }
    }
}
