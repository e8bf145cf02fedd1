package app.upload

import app.account2.UploadRecord
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.institution.EmptyRoomModel
import livedata.SingleLiveEvent
import s9.a_2
import sa.b_2
import sa.g_2
import sa.x_2
import sa.z_2
import util.PairBuilder
import va.f_2

class UploadViewModel(
    private val zensaRenQuery: UploadRepository,
    private val transactionAttachmentCommands: TransactionAttachmentRepository,
    private val uploadCommand: a_2<UploadDeleter>
) : ViewModel() {
    val uploads = MutableLiveData<CarouselItemsResult>()
    /**
     * Keeps only UploadItem entries, so a position here counts upload rows only. For items
     * [header, U1, U2], rows holds [U1, U2] and position 1 is U2.
     */
    val rows: LiveData<CarouselItemsResult> = uploads.map(UploadRowFilter)
    val progress = MutableLiveData<UploadViewData>()
    val selectedProgress = MutableLiveData<UploadViewData>()
    val events = SingleLiveEvent<AppEvent>()

    fun indexOfUpload(uploadId: Long): Int {
        // Throws until loadUploads has posted a value.
        val carousel: CarouselItemsResult = uploads.value ?: throw IllegalStateException()
        val records = carousel.items.filterIsInstance<UploadItem>()
        // Filters the same way as rows, so the index matches a rows position. Returns -1 when no
        // upload has this id.
        return records.map { item -> item.upload.idValue }.indexOf(uploadId)
    }

    fun watchUpload(uploadId: Long): sa.i_2<UploadViewData> {
        // Each result is posted to progress, which getActiveUploadIds reads.
        return zensaRenQuery.getUploadById(uploadId)
            .L<UploadViewData>(ProgressResetMapper)
            .q(f_2(progress::postValue))
    }

    fun getUploadIdAt(position: Int): Long {
        val record = findUploadAt(position)
        return record.idValue
    }

    private fun findUploadAt(position: Int): UploadRecord {
        // Throws while rows holds no value. A position outside the list throws
        // IndexOutOfBoundsException instead.
        val carousel: CarouselItemsResult = rows.value ?: throw IllegalStateException()
        val row = carousel.items[position] as? UploadItem
        return row?.upload ?: throw IllegalStateException()
    }

    fun refreshUploadAt(position: Int): b_2 {
        return x_2.f { emitter: z_2<List<UploadItem>> -> emitUploadItems(this, emitter) }
            .r(RowsToFirstUploadMapper(position, this))
            .z(ErrorToEmptyMapper)
    }

    fun getActiveUploadIds(): Pair<Long, Long>? {
        // Throws until watchUpload has posted a value.
        val viewData: UploadViewData = progress.value ?: throw IllegalStateException()
        // The ids are returned only when the upload has no pre-signed URI; otherwise the result is
        // null.
        return if (viewData.upload.hasNoPreSignedUri()) {
            Pair(viewData.transactionId, viewData.upload.idValue)
        } else {
            null
        }
    }

    fun getSelectionPair(position: Int): Pair<Long, Long>? {
        // Runs before the selection check, so a bad position throws even when nothing is selected.
        val uploadIdValue = getUploadIdAt(position)
        val viewData: UploadViewData? = selectedProgress.value
        return if (viewData != null) {
            val txnId = viewData.transactionId
            // A transaction id of 0 counts as no transaction.
            if (txnId == 0L) {
                null
            } else {
                Pair(txnId, uploadIdValue)
            }
        } else {
            null
        }
    }

    fun deleteUploadAt(position: Int): b_2 {
        return x_2.f { emitter: z_2<Long> -> emitUploadIdAt(this, position, emitter) }
            .r(va.i_2<Long, g_2> { uploadId ->
                transactionAttachmentCommands.deleteUploads(listOf(uploadId))
            })
    }

    fun removeAttachmentAt(position: Int): b_2 {
        return x_2.f { emitter: z_2<Pair<UploadRecord, Long>> -> emitUploadAt(this, position, emitter) }
            .r(va.i_2<Pair<UploadRecord, Long>, g_2> { (record, transactionId) ->
                transactionAttachmentCommands.removeAttachments(transactionId, listOf(record.idValue))
            })
    }

    fun cancelUpload(uploadId: Long): b_2 {
        return uploadCommand.get().deleteUpload2Id(uploadId).a0()
    }

    private fun queryUploadState(state: EmptyRoomModel): sa.i_2<List<ListItem>> {
        return zensaRenQuery.getUploadsByState(state)
    }

    // An uploadId of 0 keeps every upload; any other value keeps only that upload.
    fun loadUploads(state: EmptyRoomModel, uploadId: Long = 0): sa.i_2<CarouselItemsResult> {
        var rows: sa.i_2<List<ListItem>> = queryUploadState(state)
        if (uploadId != 0L) {
            rows = rows.L(UploadIdFilter(uploadId))
        }
        return rows
            .L(RowsToStateMapper)
            .q(f_2(uploads::postValue))
    }

    private object ProgressResetMapper : va.i_2<UploadViewData, UploadViewData> {
        override fun apply(value: UploadViewData): UploadViewData {
            // Copies the record's pre-signed URL onto the view data before it is posted.
            value.setPreSignedUri(value.upload.presignedUrlValue)
            return value
        }
    }

    private object RowsToStateMapper : va.i_2<List<ListItem>, CarouselItemsResult> {
        override fun apply(rows: List<ListItem>): CarouselItemsResult = CarouselItemsResult(rows)
    }

    private class UploadIdFilter(private val uploadId: Long) : va.i_2<List<ListItem>, List<ListItem>> {
        /**
         * Also drops every non-upload row, so headers or other items never survive this filter.
         */
        override fun apply(items: List<ListItem>): List<ListItem> = items.filterIsInstance<UploadItem>()
            .filter { item -> item.upload.idValue == uploadId }
    }

    private object UploadRowFilter : (CarouselItemsResult) -> CarouselItemsResult {
        override fun invoke(carousel: CarouselItemsResult): CarouselItemsResult {
            val records = carousel.items.filterIsInstance<UploadItem>()
            return carousel.copy(items = records)
        }
    }

    // A missing list or upload ends the refresh quietly; other errors pass through.
    private object ErrorToEmptyMapper : va.i_2<Throwable, g_2> {
        override fun apply(error: Throwable): g_2 {
            return if (error is IllegalStateException) b_2.g() else b_2.r(error)
        }
    }

    private class RowsToFirstUploadMapper(private val position: Int, private val viewModel: UploadViewModel) :
        va.i_2<List<ListItem>, g_2> {
        private fun emitFirstUpload(thisRef: UploadViewModel, position: Int, items: List<ListItem>): g_2 {
            // The list only holds UploadItem entries, so the cast below holds. A position past the
            // end throws IndexOutOfBoundsException, which is not an IllegalStateException.
            if (items.isEmpty()) {
                return b_2.g()
            }
            val row = items[position] as UploadItem
            val record = row.upload
            return thisRef.zensaRenQuery.getUploadById(record.idValue)
                .q(ProgressForwarder(thisRef))
                .J()
        }

        override fun apply(items: List<ListItem>): g_2 = emitFirstUpload(viewModel, position, items)

        private class ProgressForwarder(private val viewModel: UploadViewModel) : f_2<UploadViewData> {
            override fun accept(viewData: UploadViewData) {
                // Feeds selectedProgress, which getSelectionPair reads.
                viewModel.selectedProgress.postValue(viewData)
            }
        }
    }

    private fun emitUploadItems(thisRef: UploadViewModel, emitter: z_2<List<UploadItem>>) {
        val carousel: CarouselItemsResult = thisRef.rows.value ?: throw IllegalStateException()
        emitter.a(carousel.items.filterIsInstance<UploadItem>())
    }

    private fun emitUploadIdAt(thisRef: UploadViewModel, position: Int, emitter: z_2<Long>) {
        val uploadIdValue = thisRef.getUploadIdAt(position)
        emitter.a(uploadIdValue)
    }

    private fun emitUploadAt(thisRef: UploadViewModel, position: Int, emitter: z_2<Pair<UploadRecord, Long>>) {
        val record = thisRef.findUploadAt(position)
        // Throws when the upload is not attached to a transaction.
        val txnId = record.transaction?.id ?: throw IllegalStateException()
        emitter.a(PairBuilder.build(record, txnId))
    }
}
