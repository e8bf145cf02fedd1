/*
 * Request body that links uploads, listed by id, to one transaction.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class TransactionAttachmentAttachRequest(
    @SerializedName(value = "transaction_id") val transactionId: Long,
    @SerializedName(value = "upload_ids") val uploadIds: List<Long>
)
