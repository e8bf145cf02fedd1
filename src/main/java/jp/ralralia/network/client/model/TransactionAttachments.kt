/*
 * Reads the JSON "attachments" array; when that key is absent, the field keeps its empty list.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class TransactionAttachments {

    @field:SerializedName("attachments")
    val attachments = listOf<TransactionAttachment>()
}
