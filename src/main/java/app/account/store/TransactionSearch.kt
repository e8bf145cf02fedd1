package app.account.store

import app.account2.PendingTransactionRecord
import app.auth3.SecureRealmProvider
import app.realm.RealmObjects
import io.realm.Case
import io.realm.Sort
import io.reactivex.rxjava3.core.Flowable

/**
 * Search transaction related functions class.
 *
 */
class TransactionSearch(private val realmAccessor: SecureRealmProvider) {
    fun searchTransactions(accountId: Long, query: String): Flowable<List<Key2>> {
        return realmAccessor.flatMapRealm { realm ->
            val copyQuery = realm.where(PendingTransactionRecord::class.java)
                .equalTo("account.id", accountId)

            // An empty query opens no group, so every transaction of the account matches.
            if (query.isNotEmpty()) {
                val queryGroup = copyQuery.beginGroup()
                    .contains("description", query, Case.INSENSITIVE)

                // A numeric query also matches either sign of the amount, e.g. "12.5" finds 12.5
                // and -12.5.
                val amount = query.toDoubleOrNull()
                if (amount != null) {
                    queryGroup.or()
                        .equalTo("amount", -amount)
                        .or()
                        .equalTo("amount", amount)
                }

                // The or-branches stay inside this group, so the account filter still applies to
                // each of them.
                queryGroup.endGroup()
            }

            val sortedQuery = copyQuery.sort("date", Sort.DESCENDING)
            val transactions = sortedQuery.findAllAsync()

            RealmObjects.observeResults(transactions)
                .map { it.map { RealmObjects.copyOf(it, realm) } }
                .map(KeyMapper::toKeys)
                .map(HeaderPrepender::prependHeader)
        }
    }

    /**
     * Returns an observable of transaction found by id and only active transaction.
     * @param id an id of a transaction
     */
    fun findTransactionById(id: Long): Flowable<PendingTransactionRecord> = realmAccessor
        .flatMapRealm { realm ->
            RealmObjects.observeObject(
                realm.where(PendingTransactionRecord::class.java)
                    .equalTo("id", id)
                    .findFirstAsync()
            )
                .filter(IsActiveFilter::isActive)
                .map { RealmObjects.copyOf(it, realm) }
        }

    private object IsActiveFilter {
        fun isActive(transaction: PendingTransactionRecord): Boolean {
            return transaction.isValid
        }
    }


    private object KeyMapper {
        fun toKeys(list: List<PendingTransactionRecord>): List<TransactionKey> {
            // Each record becomes a TransactionKey, whose id is offset from the record id.
            return list.map(::TransactionKey)
        }
    }

    private object HeaderPrepender {
        fun prependHeader(keys: List<Key2>): List<Key2> {
            // An empty list stays empty, so a lone header row is never shown.
            return if (keys.isNotEmpty()) listOf(UndatedHeaderRow.header) + keys else keys
        }
    }
}
