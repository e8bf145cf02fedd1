/*
 * Maps the JSON "uploads" array to a list of Upload records.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Uploads(

    @SerializedName("uploads")
    val uploads: List<Upload> = listOf()
)
