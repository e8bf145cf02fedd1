/*
 * Pairs a claim's id with the update body nested under the JSON key "claim".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class ClaimUpdateRequest(
    val id: Long,
    @SerializedName("claim")
    val claim: ClaimUpdateRequestBody,
)
