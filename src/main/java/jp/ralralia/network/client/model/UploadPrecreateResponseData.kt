/*
 * Holds the id and path Gson reads from an upload precreate response.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class UploadPrecreateResponseData(
    @SerializedName("id") val id: Long,
    @SerializedName("path") val path: String
)
