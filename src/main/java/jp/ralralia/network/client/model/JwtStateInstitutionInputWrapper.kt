/*
 * Holds a return URL plus optional lid and fid, which default to null when omitted from a Kotlin
 * constructor call.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class JwtStateInstitutionInputWrapper(
    @SerializedName("return_url")
    val returnUrl: String,
    @SerializedName("lid")
    val lid: String? = null,
    @SerializedName("fid")
    val fid: String? = null,
)
