/*
 * Reads uploads from Realm as reactive streams in two forms. One form is a month-grouped list of
 * header and upload entries for a given state. The other is a single upload turned into view data
 * priced in the guest profile's base currency. Each stream emits again whenever Realm reports a
 * change to its query results.
 */
package app.upload

import io.reactivex.rxjava3.kotlin.Flowables
import app.account2.GuestProfile
import app.account2.UploadRecord
import app.auth3.SecureRealmProvider
import app.institution.EmptyRoomModel
import app.util.ext.toLocalDate
import io.realm.Realm
import java.util.Date
import app.realm.RealmObjects
import io.reactivex.rxjava3.core.Flowable

class UploadRepository(private val realmAccessor: SecureRealmProvider) {
    /**
     * Picks the richest available source, in this order: the first primary link of the first item,
     * then the stored metadata together with the transaction, then the metadata alone, and finally
     * the upload with only the fallback currency. An account currency replaces the fallback
     * whenever one is present.
     */
    private fun buildViewData(currency: String, upload: UploadRecord): Flowable<ZensaRenUploadViewData> {
        val firstItem = upload.itemsList.firstOrNull()
        val transactionItem = firstItem?.getPrimaryLinksView()?.firstOrNull()
        val data = if (transactionItem != null) {
            ZensaRenUploadViewData(
                upload,
                transactionItem.getAccount()?.currency ?: currency,
                transactionItem.getDate() ?: Date(0),
                transactionItem.getAmount(),
                transactionItem.getId(),
                transactionItem.getDisplayName(),
                transactionItem.getCategory(),
                transactionItem.getAccount()?.name
            )
        } else {
            val metadata = upload.metadataValue
            val transaction = upload.transactionValue
            if (metadata != null && transaction != null) {
                ZensaRenUploadViewData(
                    upload,
                    transaction.getAccount()?.currency ?: currency,
                    metadata.date,
                    metadata.amount,
                    transaction.getId(),
                    transaction.getDisplayName(),
                    transaction.getCategory(),
                    transaction.getAccount()?.name
                )
            } else if (metadata != null) {
                ZensaRenUploadViewData(upload, currency, metadata.date, metadata.amount)
            } else {
                ZensaRenUploadViewData(upload, currency)
            }
        }
        // The result is wrapped in a Flowable so that it can be used directly inside the flatMap
        // in queryRealm.
        return Flowable.just(data)
    }

    private fun queryRealm(query: (Realm) -> Flowable<UploadRecord>): Flowable<ZensaRenUploadViewData> =
        realmAccessor.flatMapRealm {
            val source = it.where(GuestProfile::class.java)
            // combineLatest emits only after both the profile and the upload have emitted once.
            // After that, a change to either one rebuilds the view data.
            Flowables.combineLatest(RealmObjects.observeObject(source.findFirstAsync()), query(it))
                .flatMap { (profile, upload) -> buildViewData(profile.getBaseCurrencyText() ?: "", upload) }
        }

    fun getUploadsByState(state: EmptyRoomModel): Flowable<List<ListItem>> =
        realmAccessor.flatMapRealm { realm ->
            val uploads = realm.where(UploadRecord::class.java)
                .equalTo("state", state.value)
                .findAllAsync()
            RealmObjects.observeResults(uploads)
                .map { realm.copyFromRealm(it) }
                .map { uploadsList: List<UploadRecord> ->
                    val monthlyGroupedUploads = uploadsList.groupBy { upload ->
                        val date = upload.resolveDate()
                        // The key is unique to each month and increases with time. For example,
                        // March 2024 gives 2024*12+3=24291, which is above December 2023 at
                        // 2023*12+12=24288, so the descending sort puts newer months first.
                        date.toLocalDate().year * 12 + date.toLocalDate().month.value
                    }.toSortedMap(Comparator { o1: Int, o2: Int -> o2.compareTo(o1) }).values
                    val monthlySections: MutableList<ListItem> = mutableListOf()
                    for (monthlyGroupedUpload in monthlyGroupedUploads) {
                        val monthlySection: MutableList<ListItem> = mutableListOf()
                        // The header takes its date from the group's first upload before sorting.
                        // Every upload in the group shares that year and month, so only the day
                        // can vary.
                        val firstDate = monthlyGroupedUpload.first().resolveDate()
                        val dateHeaderItem = DateHeaderItem(firstDate.toLocalDate())
                        monthlySection.add(dateHeaderItem)
                        val sortedList = monthlyGroupedUpload
                            .sortedWith(Comparator { a: UploadRecord, b: UploadRecord -> compareValues(b.createdAt, a.createdAt) })
                            .map { upload -> UploadItem(upload) }
                        monthlySection.addAll(sortedList)
                        monthlySections.addAll(monthlySection)
                    }
                    // The result is flat: each header is followed by that month's uploads. No
                    // results give an empty list.
                    monthlySections.toList()
                }
        }

    fun getUploadById(id: Long): Flowable<ZensaRenUploadViewData> =
        try {
            queryRealm {
                val source = it.where(UploadRecord::class.java)
                val upload = source.equalTo("id", id).findFirstAsync()
                RealmObjects.observeObject(upload)
            }
        } catch (e: IllegalStateException) {
            Flowable.error(e)
        }
}
