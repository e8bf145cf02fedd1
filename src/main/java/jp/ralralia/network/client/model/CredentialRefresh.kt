/*
 * Pairs an id with a nullable rejection reason, read from the JSON key reject_reason.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CredentialRefresh(
    @SerializedName("id")
    val id: Long,
    @SerializedName("reject_reason")
    val rejectionReason: RefreshRejectionReason?
)
