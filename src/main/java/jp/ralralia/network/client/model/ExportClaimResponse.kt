/*
 * Gson model where JSON "url" fills key and "presigned_url" fills presignedUrl.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class ExportClaimResponse(@SerializedName("url") val key: String, @SerializedName("presigned_url") val presignedUrl: String)
