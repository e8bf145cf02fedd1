package jp.ralralia.network.client.model

import T8.c_2

/**
 * The "url" name is held by key, not by presignedUrl.
 */
class ExportClaimResponse(@c_2("url") val key: String, @c_2("presigned_url") val presignedUrl: String)
