/*
 * Syncs the user's uploads from the server into the local Realm store as background work, only
 * when the ZensaRen feature is available. It first pages through uploads created since the last
 * sync and upserts each one with its receipt, matched transaction and attachments. It then removes
 * uploads the server reports as deleted, and finally stores today's date as the next sync's
 * starting point. Both steps are Rx completables awaited one after the other inside the coroutine,
 * and each logs and swallows its own errors.
 */
package jp.ralralia.sync.service

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.realm.RealmList
import jp.ralralia.core.PaywallContextualFeature
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Uploads
import jp.ralralia.network.images.UploadImageCache
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import app.config2.SyreRoRepository
import app.realm.findOrCreate
import app.account2.ReceiptRecord
import app.account2.TransactionAttachmentEntity
import app.account2.TransactionEntity
import app.account2.UploadRecord
import dagger.Lazy
import app.prefs.LastSyncStore
import app.auth3.SecureRealmProvider
import java.time.LocalDate
import timber.log.Timber

class SyncUploadWorker(
  appContext: Context,
  workerParams: WorkerParameters,
  private val api: Lazy<RalraliaApi>,
  private val realmAccessor: Lazy<SecureRealmProvider>,
  private val preferences: LastSyncStore,
  private val accessValidator: SyreRoRepository,
  private val imageCache: UploadImageCache,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineWorker(appContext, workerParams) {

  /**
   * Runs fetch, then delete, then date update in that order. A skipped sync returns success
   * without changing the stored date.
   */
  override suspend fun doWork(): Result = withContext(dispatcher) {
    try {
      if (accessValidator.isFeatureAvailable(PaywallContextualFeature.ZensaRen)) {
        fetchUploadsSince(preferences.getLastSyncUploadDate()).await()
        deleteRemovedUploads().await()
        preferences.setLastSyncUploadDate(LocalDate.now())
      } else {
        Timber.v("Guest is not subscribed yet. Skipping syncing uploads.")
      }
      Timber.v("Finished syncing uploads.")
      Result.success()
    } catch (e: Throwable) {
      Timber.w(e, "Failed syncing uploads.")
      // Reached only by exceptions that escape the completables, such as those thrown by the
      // feature check or the preference store, because both sync steps complete normally on error.
      Result.failure()
    }
  }

  /**
   * Takes only the first emission of deleted ids. An empty list skips opening a Realm transaction.
   */
  private fun deleteRemovedUploads(): Completable {
    return api.get().client.getDeletedUploadIds().firstOrError().flatMapCompletable { deletedUploadIds ->
      if (deletedUploadIds.isEmpty()) {
        Completable.complete()
      } else {
        realmAccessor.get()
          .runInTransactionAsync { realm ->

            // Delete uploads and their receipts and attachments but NOT transactions.
            val uploadRecords =
              realm.where(UploadRecord::class.java).`in`("id", deletedUploadIds.toTypedArray())
                .findAll()
            // Receipt ids are read through each upload's metadataValue link, and uploads without a
            // receipt are dropped by mapNotNull.
            uploadRecords.mapNotNull(UploadRecord::metadataValue).map(ReceiptRecord::id)
              .let { receiptIds ->
                if (receiptIds.isNotEmpty()) {
                  realm.where(ReceiptRecord::class.java).`in`("id", receiptIds.toTypedArray())
                    .findAll().deleteAllFromRealm()
                }
              }
            // Attachment ids are gathered from every upload's itemsList before any deletion.
            // Linked transactions are deliberately kept.
            uploadRecords.map(UploadRecord::itemsList).flatten().map(TransactionAttachmentEntity::getId)
              .let { attachmentIds ->
                if (attachmentIds.isNotEmpty()) {
                  realm.where(TransactionAttachmentEntity::class.java)
                    .`in`("id", attachmentIds.toTypedArray())
                    .findAll().deleteAllFromRealm()
                }
              }
            // Uploads are deleted last because the two queries above read their links.
            uploadRecords.deleteAllFromRealm()
          }
      }
    }
      .onErrorComplete { error ->
        Timber.e(error, "Error while deleting uploads")
        // Returning true turns every error into completion, so doWork still goes on to store the
        // new sync date.
        true
      }
  }

  private fun fetchUploadsSince(date: LocalDate?): Completable {
    // Subtracts two days so recent uploads are fetched again. For example, a last sync on the 10th
    // requests uploads after the 8th. A null date stays null, so the first sync sends no lower
    // bound.
    val createdAfter = date?.minusDays(2)
    // Pages start at 1 and are requested one at a time. takeUntil also emits the short page, so
    // 1200 uploads arrive as pages of 500, 500 and 200, and fetching stops after the third.
    return Observable.rangeLong(1, Long.MAX_VALUE).concatMap { page ->
      api.get().client.getUploads(page, PAGE_SIZE.toLong(), createdAfter)
    }
      .takeUntil { response -> response.uploads.size < PAGE_SIZE }
      .map(Uploads::uploads).concatMapCompletable { uploads ->
        realmAccessor.get().runInTransactionAsync { realm ->
          uploads.forEach { upload ->

            // Set upload fields.
            val uploadRecord = realm.where(UploadRecord::class.java).equalTo("id", upload.id)
              .findOrCreate { realm.createObject(UploadRecord::class.java, upload.id) }
              .also { it.updateFrom(upload) }

            // Pre-cache the upload image.
            imageCache.cacheUploadImages(applicationContext, upload)

            // Set receipt fields.
            val receiptRecord = upload.receipt?.let { receipt ->
              realm.where(ReceiptRecord::class.java).equalTo("id", receipt.id)
                .findOrCreate { realm.createObject(ReceiptRecord::class.java, receipt.id) }
                .also { it.fromReceipt(receipt) }
            }
            // A null receipt clears the upload's link instead of leaving an old one.
            uploadRecord.metadataValue = receiptRecord

            // Set transaction field.
            val transactionRecord = upload.matchedId?.let { id ->
              realm.where(TransactionEntity::class.java).equalTo("id", id.toLong())
                .findFirst()
            }
            // Transactions are only looked up, never created. An unknown or missing matchedId
            // leaves the link null.
            uploadRecord.transactionValue = transactionRecord

            // Set attachments field.
            uploadRecord.itemsList = upload.attachments?.map { attachment ->
              realm.where(TransactionAttachmentEntity::class.java).equalTo("id", attachment.id)
                .findOrCreate { realm.createObject(TransactionAttachmentEntity::class.java, attachment.id) }
                .also { it.updateFrom(attachment) }
            }?.let { attachmentRecords ->
              RealmList<TransactionAttachmentEntity>().apply { addAll(attachmentRecords) }
            } ?: RealmList()
          }
        }
      }.onErrorComplete { error ->
        Timber.e(error, "Error while fetching new uploads")
        true
      }.doOnComplete {
        Timber.v("Finished fetching new uploads.")
      }
  }

  companion object {
    /**
     * Serves as both the requested page size and the short-page threshold that ends paging.
     */
    private const val PAGE_SIZE = 500L
  }

}
