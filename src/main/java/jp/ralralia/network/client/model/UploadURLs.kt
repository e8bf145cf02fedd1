package jp.ralralia.network.client.model

import T8.c_2

/**
 * Unlike thumbnailUrl, url has no name annotation. Both are required.
 */
data class UploadURLs(

    val url: String,
    @c_2("thumbnail_url")
    val thumbnailUrl: String
)
