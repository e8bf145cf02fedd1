/*
 * Syncs uploads as an intent service. Each intent reads the subscription flag through the Realm
 * accessor. When subscribed, it requests new uploads 500 at a time using the stored last sync
 * date, saves each batch with SaveUploadsTransaction, and combines this with handling of deleted
 * uploads; otherwise it reports a skip message.
 */
package jp.ralralia.sync.service

import android.annotation.SuppressLint
import android.content.Intent
import dagger.android.DaggerIntentService
import i.a
import j.b.n_2
import j.b.u
import javax.inject.Inject
import jp.ralralia.database.RealmAccessor
import jp.ralralia.network.client.RalraliaApi
import lib.app.data.preference.AppPreference
import org.threeten.bp.LocalDate

class SyncUploadService : DaggerIntentService(SyncUploadService::class.java.simpleName) {

    @Inject lateinit var api: a<RalraliaApi>
    @Inject lateinit var realmAccessor: a<RealmAccessor>
    @Inject lateinit var preference: AppPreference

    // Only sync uploads when the guest is subscribed.
    private val subscribedObservable: u<Boolean> by lazy {
        realmAccessor.get().query(SubscriptionQuery)
    }

    // Handles the upload ids the server reports as deleted.
    private val deletedUploadsCompletable: j.b.b by lazy {
        // Lazy, so the deleted-ids request chain is built only when a subscribed run first needs
        // it.
        api.get().client
            .getDeletedUploadIds()
            .W()
            .r(DeleteUploadsFunction(this))
            .A(DeletedUploadsErrorSkipper)
    }

    /**
     * The value returned by G is not kept, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    override fun onHandleIntent(intent: Intent?) {
        subscribedObservable
            .r { subscribed ->
                if (subscribed) {
                    buildFetchNewUploads(preference.lastUploadsSyncDate)
                        .d(deletedUploadsCompletable)
                } else {
                    q.a.c.k("Guest is not subscribed yet. Skipping syncing uploads.")
                    j.b.b.h()
                }
            }
            .G(
                j.b.b0.a {
                    // Today's date becomes the lastSyncDate that the next run passes to
                    // buildFetchNewUploads.
                    val now = LocalDate.now()
                    preference.lastUploadsSyncDate = now
                    q.a.c.k("Finished syncing uploads.")
                },
                UploadErrorLogger,
            )
    }

    /**
     * FullBatchPredicate is true once a batch has fewer than 500 uploads, e.g. 499 gives true and
     * 500 gives false; errors go to FetchErrorSkipper and completion to FetchCompleteAction.
     */
    private fun buildFetchNewUploads(lastSyncDate: LocalDate): j.b.b {
        return n_2
            .q0(1, Long.MAX_VALUE)
            .x { p ->
                api.get().client.getUploads(p, 500, lastSyncDate.d0(2))
            }
            .M0(FullBatchPredicate)
            .j0(UploadsToList)
            .b0 { realmAccessor.get().write(SaveUploadsTransaction(it)) }
            .A(FetchErrorSkipper)
            .o(FetchCompleteAction)
    }
}
