/*
 * Gson maps the JSON keys cid and return_url onto these two non-null Kotlin strings.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class JwtStateCredentialInputWrapper(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("return_url")
    val returnUrl: String
)
