/*
 * Loads upload rows and view data from a query, publishes them through LiveData, and turns list
 * positions into upload deletions, attachment removals and lookups. Position-based methods read
 * filteredRows, which keeps only UploadRowItem rows. So loadRows must have posted rows, and
 * filteredRows must be observed, before those methods are called; otherwise they throw
 * IllegalStateException.
 */
package jp.ralralia.receipt

import aj.b_2
import aj.i_2
import aj.x_2
import aj.z_2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import bp.AttachmentCommands
import bp.ZensaRenQuery
import bp.ZensaRenRows
import bp.UploadCommand
import bp.UploadRowItem
import bp.UploadViewData

import com.amazonaws.services.s3.AmazonS3Client

import hm.Upload

import im.QueryState

import qk.AwsManager
import qk.S3Bucket

class ZensaRenViewModel(
        private val zensaRenQuery: ZensaRenQuery,
        private val awsManager: AwsManager,
        private val transactionAttachmentCommands: AttachmentCommands,
        private val s3Bucket: S3Bucket,
        private val uploadCommand: ch.a_2<UploadCommand>) : ViewModel() {

    val rows = MutableLiveData<ZensaRenRows>()
    /**
     * LiveData map refreshes this value only while it has an active observer, and its positions
     * are the ones every position-based method uses.
     */
    val filteredRows = rows.map(RowFilter::keepRows)
    val selectedUpload = MutableLiveData<UploadViewData>()
    val viewData = MutableLiveData<UploadViewData>()

    val disposables = tl.a_2()

    private fun buildQuery(state: QueryState): i_2<List<Any>> = zensaRenQuery.observeRowItems(state)

    fun loadRows(state: QueryState,
                 uploadId: Long = 0): i_2<ZensaRenRows> {
        var rowItems = buildQuery(state)
        // A non-zero id narrows the rows down to that upload
        if (uploadId != 0L) {
            // Items that are not UploadRowItem are dropped too, so with id 7 only rows whose
            // upload id is 7 remain.
            rowItems = rowItems.L { items ->
                items.filterIsInstance<UploadRowItem>()
                        .filter { it.upload.id == uploadId }
            }
        }
        // A new S3 client is built from the current credentials for each emitted list.
        return rowItems.L { items -> ZensaRenRows(items, AmazonS3Client(awsManager.credentials)) }
                .q { rows.postValue(it) }
    }

    /**
     * The URL is presigned for the detail's file key and written onto that same detail object
     * before it is posted to viewData, which currentUploadPair reads.
     */
    fun loadViewData(uploadId: Long): i_2<UploadViewData> =
            zensaRenQuery.observeViewData(uploadId)
                    .D { detail ->
                        s3Bucket.presignedUrl(detail.upload.fileKey)
                                .F(xj.a_2.c())
                                .w(UrlAttacher(detail))
                    }
                    .q { viewData.postValue(it) }

    fun removeAttachment(position: Int): b_2 =
            x_2.f<Pair<Upload, Long>> { emitRowDetails(position, it) }
                    .r { (row, id) ->
                        transactionAttachmentCommands.removeAttachments(id, listOf(row.id))
                    }

    fun startUpload(uploadId: Long): b_2 =
            uploadCommand.get().execute(uploadId).a0()

    fun deleteUpload(position: Int): b_2 =
            x_2.f<Long> { emitUploadId(position, it) }
                    .r { id ->
                        transactionAttachmentCommands.deleteUploads(listOf(id))
                    }

    private fun emitRowDetails(idx: Int, emitter: z_2<Pair<Upload, Long>>) =
            uploadAt(idx).also { row ->
                val id = row.transaction?.id ?: throw IllegalStateException()
                emitter.a(row to id)
            }

    private fun emitUploadId(idx: Int, emitter: z_2<Long>) =
            emitter.a(uploadIdAt(idx))

    private fun emitRowItems(emitter: z_2<List<UploadRowItem>>) =
            (filteredRows.value ?: throw IllegalStateException())
                    .rowItems
                    .filterIsInstance<UploadRowItem>()
                    .let(emitter::a)


    private fun uploadAt(idx: Int): Upload {
        val rows = filteredRows.value ?: throw IllegalStateException()
        // A position holding another item type also throws IllegalStateException, while an
        // out-of-range position throws IndexOutOfBoundsException.
        return (rows.rowItems[idx] as? UploadRowItem)?.upload ?: throw IllegalStateException()
    }

    fun uploadIdAt(position: Int): Long = uploadAt(position).id

    /**
     * An empty list completes without a lookup. A non-empty list with an out-of-range position
     * throws IndexOutOfBoundsException, which IgnoreStateError does not single out.
     */
    fun downloadAttachment(position: Int): b_2 =
            x_2.f<List<UploadRowItem>> { emitRowItems(it) }
                    .r { rowItems ->
                        if (rowItems.isEmpty())
                            b_2.g()
                        else
                            rowItems[position].upload.let { upload ->
                                zensaRenQuery.observeViewData(upload.id)
                                        .q { selectedUpload.postValue(it) }
                            }.J()
                    }
                    .z(IgnoreStateError)


    /**
     * Needs loadViewData to have posted first; for attached upload 5 in transaction 12 the result
     * is (12, 5).
     */
    fun currentUploadPair(): Pair<Long, Long>? {
        val viewData = viewData.value ?: throw IllegalStateException()
        return if (viewData.upload.isAttached) viewData.transactionId to viewData.upload.id
        else null
    }

    /**
     * The position is resolved first, so this throws even when nothing is selected. With selected
     * transaction 12 and upload 9 at the position the result is (12, 9), and it is null when the
     * transaction id is 0.
     */
    fun uploadPairAt(position: Int): Pair<Long, Long>? =
            uploadIdAt(position).let { rhsId ->
                selectedUpload.value?.transactionId?.let { lhsId ->
                    if (lhsId == 0L) null
                    else lhsId to rhsId
                }
            }

    /**
     * Reads rows rather than filteredRows, but filtering to UploadRowItem keeps the same order, so
     * the index fits uploadAt; a missing id gives -1.
     */
    fun indexOfUpload(uploadId: Long): Int =
            (rows.value?.rowItems ?: throw IllegalStateException())
                    .filterIsInstance<UploadRowItem>()
                    .map { row -> row.upload.id }
                    .indexOf(uploadId)

}
