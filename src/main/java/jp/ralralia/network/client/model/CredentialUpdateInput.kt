/*
 * Gson-mapped model whose three fields all default to null; Gson's default settings leave null
 * fields out of the written JSON.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

import com.google.gson.JsonObject

data class CredentialUpdateInput(
    @SerializedName("key_values")
    val keyValues: JsonObject? = null,
    @SerializedName("auto_run")
    val isAutoRun: Boolean? = null,
    @SerializedName("background_refresh_frequency")
    val updateInterval: UpdateInterval? = null,
)
