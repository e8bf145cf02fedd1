package app.upload

import app.account2.CategoryEntity
import app.account2.UploadRecord
import java.util.Date

/**
 * A representation of the upload item to be viewed in the uploads' list.
 */
data class ZensaRenUploadViewData(
    /**
     * The upload.
     */
    val upload: UploadRecord,
    /**
     * The currency of the upload.
     */
    val currency: String,
    /**
     * The date of the upload.
     */
    val date: Date = Date(0),
    /**
     * The amount of the upload.
     */
    val amount: Double = 0.toDouble(),
    /**
     * The ID of the primary transaction in the upload.
     */
    val transactionId: Long = 0,
    /**
     * The description of the upload.
     */
    val description: String? = null,
    /**
     * The category of the upload.
     */
    val category: CategoryEntity? = null,
    /**
     * The name of the account to which the upload is uploaded.
     */
    val accountName: String? = null,
    /**
     * The pre-signed URI of the upload.
     */
    var preSignedUri: String? = null
) {
    /**
     * Date(0) marks a missing date, so an upload really dated at the epoch also reads as missing.
     */
    val isDateMissing: Boolean
        get() = date.time == 0L

    /**
     * preSignedUri is a var, so this can change after construction, and equals and hashCode change
     * with it.
     */
    val hasNoPreSignedUri: Boolean
        get() = preSignedUri == null

    val uploadId: Long
        get() = upload.id
}
