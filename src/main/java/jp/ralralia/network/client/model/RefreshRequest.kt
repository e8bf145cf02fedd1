/*
 * Request body whose flag serializes under the JSON key return_reject_reason.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class RefreshRequest(
    @SerializedName("return_reject_reason")
    val returnRejectionReason: Boolean
)
