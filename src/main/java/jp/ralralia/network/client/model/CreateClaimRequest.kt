/*
 * Nests the new claim body under "claim"; Gson still serializes the private field.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CreateClaimRequest(
    @SerializedName("claim")
    private val claim: CreateClaimRequestBody,
)
