/*
 * Unwraps a single Claim nested under the JSON key "claim".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class ClaimResponse(
    @SerializedName("claim")
    val claim: Claim,
)
