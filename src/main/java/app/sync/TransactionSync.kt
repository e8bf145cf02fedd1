/*
 * Mirrors the server's transactions into the Realm store. One method pages through an account's
 * transactions and upserts them with their account and category links. The other deletes the ones
 * the server reports as removed.
 */
package app.sync

import app.account2.AccountEntity
import app.account2.CategoryEntity
import app.account2.TransactionEntity
import app.auth3.SecureRealmProvider
import app.query.whereIn
import app.realm.findOrCreate
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Transactions

/**
 * Stores an account's transactions from the server, page by page, and removes the ones the
 * server has deleted.
 */
class TransactionSync(
    private val api: Lazy<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
) {

    /**
     * Pages are requested from 1 upward, one at a time. takeUntil still passes on the short page
     * that ends the loop. Example: 1,200 transactions load as 500, 500 and 200. Exactly 1,000
     * costs a third, empty request. Each page is written in its own transaction, in page order.
     */
    fun syncTransactions(accountId: Long): Completable =
        Observable.rangeLong(1, Long.MAX_VALUE)
            .concatMap { page -> api.get().client.getTransactionsInAccount(accountId, null, page, PAGE_SIZE) }
            .takeUntil { response -> response.transactions.size < PAGE_SIZE }
            .map(Transactions::transactions)
            .concatMapCompletable { transactions ->
                realmAccessor.runInTransactionAsync { realm ->
                    transactions.forEach { transaction ->
                        realm.where(TransactionEntity::class.java).equalTo("id", transaction.id)
                            .findOrCreate { realm.createObject(TransactionEntity::class.java, transaction.id) }
                            .apply {
                                // Existing rows are found by id and overwritten; missing ones are
                                // first created with that id.
                                updateFrom(transaction)
                                // The screens' queries go through these links (account.id, category.id), as TransactionRealmStore sets them.
                                setAccount(realm.where(AccountEntity::class.java).equalTo("id", transaction.accountId).findFirst())
                                // findFirst gives null when the account or category isn't stored
                                // yet, and that null is passed on.
                                setCategory(realm.where(CategoryEntity::class.java).equalTo("id", transaction.categoryId).findFirst())
                            }
                    }
                }
            }

    fun deleteRemovedTransactions(): Completable =
        api.get().client.getDeletedTransactionIds().flatMapCompletable { ids ->
            if (ids.isEmpty()) {
                // No ids, so it completes without opening a transaction.
                Completable.complete()
            } else {
                realmAccessor.runInTransactionAsync { realm ->
                    realm.where(TransactionEntity::class.java).whereIn("id", ids.toTypedArray())
                        .findAll().deleteAllFromRealm()
                }
            }
        }

    companion object {
        /**
         * This is both the page size requested and the threshold that ends paging.
         */
        private const val PAGE_SIZE = 500L
    }
}
