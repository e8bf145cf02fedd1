/*
 * Serves receipt records from a Realm supplied by SecureRealmProvider, either as Flowable streams
 * or as one immediate lookup. Each public method hands a private query object, a function from
 * Realm to its result, to flatMapRealm or useRealm, which supply the Realm. Single and id-list
 * results are detached with copyFromRealm, while the transaction query maps asynchronously loaded
 * attachments through ReceiptExtractor.
 */
package app.account.store

import app.account2.TransactionAttachmentEntity
import app.account2.UploadRecord
import app.auth3.SecureRealmProvider
import app.realm.asStream
import io.realm.Realm
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function

class ReceiptRepository(private val realmAccessor: SecureRealmProvider) {
    fun findReceipt(id: Long): Flowable<UploadRecord> {
        return realmAccessor.flatMapRealm(ReceiptByIdQuery(id))
    }

    fun findReceiptNow(id: Long): UploadRecord? {
        return realmAccessor.useRealm(ReceiptByIdNowQuery(id))
    }

    fun transactionReceipts(id: Long): Flowable<List<UploadRecord>> {
        return realmAccessor.flatMapRealm(TransactionReceiptsQuery(id))
    }

    fun receiptsByIds(receiptIds: List<Long>): Flowable<List<UploadRecord>> {
        return realmAccessor.flatMapRealm(ReceiptsByIdsQuery(receiptIds))
    }

    private class ReceiptByIdQuery(private val id: Long): (Realm) -> Flowable<UploadRecord> {
        override fun invoke(realm: Realm): Flowable<UploadRecord> {
            // findFirst is asserted non-null, so an id with no record throws when the query runs
            // rather than emitting nothing.
            return realm
                .where(UploadRecord::class.java)
                .equalTo("id", id)
                .findFirst()!!
                .let { Flowable.just(realm.copyFromRealm(it)) }
        }
    }

    private class ReceiptByIdNowQuery(private val id: Long): (Realm) -> UploadRecord? {
        override fun invoke(realm: Realm): UploadRecord? {
            val receipt = realm
                .where(UploadRecord::class.java)
                .equalTo("id", id)
                .findFirst()

            // Returns null when no record has this id, otherwise an unmanaged copy.
            return receipt?.let { realm.copyFromRealm(it) }
        }
    }

    private class TransactionReceiptsQuery(private val id: Long): (Realm) -> Flowable<List<UploadRecord>> {
        override fun invoke(realm: Realm): Flowable<List<UploadRecord>> {
            // The results load asynchronously, pass through asStream, and each emitted result set
            // is mapped by ReceiptExtractor.
            return realm
                .where(TransactionAttachmentEntity::class.java)
                .equalTo("transaction.id", id)
                .findAllAsync()
                .asStream()
                .map(ReceiptExtractor)
        }

        // Gathers the receipts linked to the transaction's attachments, without duplicates.
        object ReceiptExtractor: Function<RealmResults<TransactionAttachmentEntity>, List<UploadRecord>> {
            override fun apply(attachments: RealmResults<TransactionAttachmentEntity>): List<UploadRecord> {
                // Attachments whose link view is null are skipped, and duplicate removal relies on
                // UploadRecord equality.
                return attachments
                    .mapNotNull { it.getSecondaryLinksView() }
                    .flatten()
                    .distinct()
            }
        }
    }

    private class ReceiptsByIdsQuery(private val receiptIds: List<Long>): (Realm) -> Flowable<List<UploadRecord>> {
        override fun invoke(realm: Realm): Flowable<List<UploadRecord>> {
            // Filters on the nested receipt.id field rather than the record's own id. For example,
            // ids [1, 2] with no matches emit an empty list instead of an empty copy.
            return realm
                .where(UploadRecord::class.java)
                .`in`("receipt.id", receiptIds.toTypedArray())
                .findAll()
                .takeIf { it.isNotEmpty() }
                ?.let { Flowable.just(realm.copyFromRealm(it)) }
                ?: let { Flowable.just(emptyList()) }
        }
    }
}
