/*
 * Holds an upload's two presigned links, full and thumbnail.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class UploadURLs(

    val url: String,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String
)
