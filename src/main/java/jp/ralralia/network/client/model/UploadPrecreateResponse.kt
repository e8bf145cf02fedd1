/*
 * Wraps the upload data that Gson reads from the "upload" JSON key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class UploadPrecreateResponse(
    @SerializedName("upload") val upload: UploadPrecreateResponseData
)
