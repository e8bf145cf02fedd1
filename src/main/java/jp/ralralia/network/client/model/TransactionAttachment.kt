/*
 * Describes one attachment by id, with an optional storage key, owning transaction id and update
 * time; every property is a mutable var.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class TransactionAttachment(

    @SerializedName("id")
    var id: Long,

    @SerializedName("attachment_key")
    var attachmentKey: String? = null,

    @SerializedName("transaction_id")
    var transactionId: Long? = null,

    @SerializedName("updated_at")
    var updatedAt: OffsetDateTime? = null

)
