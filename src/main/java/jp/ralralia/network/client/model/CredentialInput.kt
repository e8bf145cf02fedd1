/*
 * Pairs a required institution id with an optional free-form JsonObject of key values.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import com.google.gson.JsonObject

data class CredentialInput(
    @SerializedName("institution_id")
    val institutionId: Long,
    @SerializedName("key_values")
    val keyValues: JsonObject?
)
