/*
 * Exposes upload rows and per-upload progress as LiveData, and wraps attach, detach, refresh and
 * cancel operations as Rx streams for the upload carousel. loadUploads posts a CarouselItemsResult
 * into uploads, and rows derives an upload-only view of it; the position-based methods index into
 * rows, so loadUploads must have emitted before they are used. watchUpload feeds progress and
 * refreshUploadAt feeds selectedProgress, and those two values are then read by getActiveUploadIds
 * and getSelectionPair. Lookups in the Rx methods run when the stream is subscribed, so a missing
 * list or row arrives as an error signal rather than as an exception at the call.
 */
package app.upload

import app.account2.UploadRecord
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.institution.EmptyRoomModel
import app.lifecycle.SingleLiveEvent
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class UploadViewModel(
    private val zensaRenQuery: UploadRepository,
    private val transactionAttachmentCommands: TransactionAttachmentRepository,
    private val uploadCommand: Lazy<UploadDeleter>
) : ViewModel() {
    val uploads = MutableLiveData<CarouselItemsResult>()
    /**
     * Keeps only UploadItem rows, so positions passed to the methods below count uploads alone and
     * skip every other kind of ListItem.
     */
    val rows: LiveData<CarouselItemsResult> = uploads.map(UploadRowFilter)
    val progress = MutableLiveData<ZensaRenUploadViewData>()
    /**
     * Written only by refreshUploadAt, so getSelectionPair returns null until a refresh has
     * emitted at least once.
     */
    val selectedProgress = MutableLiveData<ZensaRenUploadViewData>()
    val events = SingleLiveEvent<Pair<String, Boolean>>()

    /**
     * Returns -1 when the id is absent. Because it applies the same UploadItem filter that rows
     * uses, the index it returns lines up with positions in rows; it throws if uploads has not
     * been posted yet.
     */
    fun indexOfUpload(uploadId: Long): Int {
        val carousel: CarouselItemsResult = uploads.value ?: throw IllegalStateException()
        val records = carousel.items.filterIsInstance<UploadItem>()
        return records.map { item -> item.upload.idValue }.indexOf(uploadId)
    }

    /**
     * The stream emits one view-data object per item from the repository, with preSignedUri
     * refreshed, and posts each one to progress.
     */
    fun watchUpload(uploadId: Long): Flowable<ZensaRenUploadViewData> {
        return zensaRenQuery.getUploadById(uploadId)
            .map(ProgressResetMapper)
            .doOnNext(Consumer(progress::postValue))
    }

    fun getUploadIdAt(position: Int): Long {
        val record = findUploadAt(position)
        return record.idValue
    }

    private fun findUploadAt(position: Int): UploadRecord {
        val carousel: CarouselItemsResult = rows.value ?: throw IllegalStateException()
        val row = carousel.items[position] as? UploadItem
        return row?.upload ?: throw IllegalStateException()
    }

    /**
     * Completes without an error when rows is unset or the filtered list is empty, because the
     * IllegalStateException is mapped to completion. Any other error, such as a position out of
     * range, still reaches the subscriber.
     */
    fun refreshUploadAt(position: Int): Completable {
        return Single.create { emitter: SingleEmitter<List<UploadItem>> -> emitUploadItems(this, emitter) }
            .flatMapCompletable(RowsToFirstUploadMapper(position, this))
            .onErrorResumeNext(ErrorToEmptyMapper)
    }

    /**
     * Throws if watchUpload has not posted yet. Returns the transaction and upload ids only while
     * the upload has no pre-signed URI; otherwise it returns null.
     */
    fun getActiveUploadIds(): Pair<Long, Long>? {
        val viewData: ZensaRenUploadViewData = progress.value ?: throw IllegalStateException()
        return if (viewData.hasNoPreSignedUri) {
            Pair(viewData.transactionId, viewData.upload.idValue)
        } else {
            null
        }
    }

    /**
     * A transaction id of 0 counts as no transaction, so selected data with id 0 gives null, the
     * same result as having no selection.
     */
    fun getSelectionPair(position: Int): Pair<Long, Long>? {
        val uploadIdValue = getUploadIdAt(position)
        val viewData: ZensaRenUploadViewData? = selectedProgress.value
        return if (viewData != null) {
            val txnId = viewData.transactionId
            if (txnId == 0L) {
                null
            } else {
                Pair(txnId, uploadIdValue)
            }
        } else {
            null
        }
    }

    /**
     * The upload id is read at subscription, so a missing row becomes an onError on the returned
     * Completable.
     */
    fun unmatchUploadAt(position: Int): Completable {
        return Single.create { emitter: SingleEmitter<Long> -> emitUploadIdAt(this, position, emitter) }
            .flatMapCompletable(Function<Long, CompletableSource> { uploadId ->
                transactionAttachmentCommands.detachImages(listOf(uploadId))
            })
    }

    /**
     * Fails with IllegalStateException when the upload at the position has no transaction to
     * attach it to.
     */
    fun verifyUploadAt(position: Int): Completable {
        return Single.create { emitter: SingleEmitter<Pair<UploadRecord, Long>> -> emitUploadAt(this, position, emitter) }
            .flatMapCompletable(Function<Pair<UploadRecord, Long>, CompletableSource> { (record, transactionId) ->
                transactionAttachmentCommands.attachImages(transactionId, listOf(record.idValue))
            })
    }

    /**
     * Any items the delete stream emits are discarded; only its completion or error reaches the
     * caller.
     */
    fun cancelUpload(uploadId: Long): Completable {
        return uploadCommand.get().deleteUpload2(uploadId).ignoreElements()
    }

    private fun queryUploadState(state: EmptyRoomModel): Flowable<List<ListItem>> {
        return zensaRenQuery.getUploadsByState(state)
    }

    // An uploadId of 0 keeps every upload; any other value keeps only that upload.
    fun loadUploads(state: EmptyRoomModel, uploadId: Long = 0): Flowable<CarouselItemsResult> {
        var rows: Flowable<List<ListItem>> = queryUploadState(state)
        if (uploadId != 0L) {
            // Non-upload rows are dropped too, so [header, upload 5, upload 7] with uploadId 7
            // leaves only [upload 7].
            rows = rows.map(UploadIdFilter(uploadId))
        }
        // Each emission replaces uploads, which recomputes rows and shifts every position-based
        // lookup.
        return rows
            .map(RowsToStateMapper)
            .doOnNext(Consumer(uploads::postValue))
    }

    /**
     * Changes the incoming object in place and passes the same instance on, so earlier holders of
     * that object see the new URI as well.
     */
    private object ProgressResetMapper : Function<ZensaRenUploadViewData, ZensaRenUploadViewData> {
        override fun apply(value: ZensaRenUploadViewData): ZensaRenUploadViewData {
            value.preSignedUri = value.upload.presignedUrlValue
            return value
        }
    }

    private object RowsToStateMapper : Function<List<ListItem>, CarouselItemsResult> {
        override fun apply(rows: List<ListItem>): CarouselItemsResult = CarouselItemsResult(rows)
    }

    private class UploadIdFilter(private val uploadId: Long) : Function<List<ListItem>, List<ListItem>> {
        override fun apply(items: List<ListItem>): List<ListItem> = items.filterIsInstance<UploadItem>()
            .filter { item -> item.upload.idValue == uploadId }
    }

    /**
     * Copies the carousel with only its uploads: [header, A, B] becomes [A, B], where position 1
     * is B.
     */
    private object UploadRowFilter : (CarouselItemsResult) -> CarouselItemsResult {
        override fun invoke(carousel: CarouselItemsResult): CarouselItemsResult {
            val records = carousel.items.filterIsInstance<UploadItem>()
            return carousel.copy(items = records)
        }
    }

    // A missing list or upload ends the refresh quietly; other errors pass through.
    private object ErrorToEmptyMapper : Function<Throwable, CompletableSource> {
        override fun apply(error: Throwable): CompletableSource {
            return if (error is IllegalStateException) Completable.complete() else Completable.error(error)
        }
    }

    /**
     * Picks the row at the given position, not the first one, and forwards that upload's updates
     * to selectedProgress until the query stream ends.
     */
    private class RowsToFirstUploadMapper(private val position: Int, private val viewModel: UploadViewModel) :
        Function<List<ListItem>, CompletableSource> {
        private fun emitFirstUpload(thisRef: UploadViewModel, position: Int, items: List<ListItem>): CompletableSource {
            if (items.isEmpty()) {
                return Completable.complete()
            }
            // The cast holds because emitUploadItems has already filtered the list to UploadItem
            // rows.
            val row = items[position] as UploadItem
            val record = row.upload
            return thisRef.zensaRenQuery.getUploadById(record.idValue)
                .doOnNext(ProgressForwarder(thisRef))
                .ignoreElements()
        }

        override fun apply(items: List<ListItem>): CompletableSource = emitFirstUpload(viewModel, position, items)

        private class ProgressForwarder(private val viewModel: UploadViewModel) : Consumer<ZensaRenUploadViewData> {
            override fun accept(viewData: ZensaRenUploadViewData) {
                viewModel.selectedProgress.postValue(viewData)
            }
        }
    }

    /**
     * An exception thrown inside Single.create reaches the emitter as onError, which is where
     * ErrorToEmptyMapper turns it into completion.
     */
    private fun emitUploadItems(thisRef: UploadViewModel, emitter: SingleEmitter<List<UploadItem>>) {
        val carousel: CarouselItemsResult = thisRef.rows.value ?: throw IllegalStateException()
        emitter.onSuccess(carousel.items.filterIsInstance<UploadItem>())
    }

    private fun emitUploadIdAt(thisRef: UploadViewModel, position: Int, emitter: SingleEmitter<Long>) {
        val uploadIdValue = thisRef.getUploadIdAt(position)
        emitter.onSuccess(uploadIdValue)
    }

    private fun emitUploadAt(thisRef: UploadViewModel, position: Int, emitter: SingleEmitter<Pair<UploadRecord, Long>>) {
        val record = thisRef.findUploadAt(position)
        // A record with no transactionValue throws here, and that error becomes verifyUploadAt's
        // error.
        val txnId = record.transactionValue?.getId() ?: throw IllegalStateException()
        emitter.onSuccess(Pair(record, txnId))
    }
}

/** The rows of one collection, as loadUploads posts them. */
data class CarouselItemsResult(val items: List<ListItem>)
