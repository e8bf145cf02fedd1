/*
 * Reads a list of claims from the JSON key "claims".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Claims(
    @SerializedName("claims")
    val claims: List<Claim> = emptyList(),
)
