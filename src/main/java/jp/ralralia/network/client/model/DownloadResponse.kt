/*
 * Holds a nullable url, which Gson's default naming maps to the JSON key "url".
 */
package jp.ralralia.network.client.model

data class DownloadResponse(val url: String?)
