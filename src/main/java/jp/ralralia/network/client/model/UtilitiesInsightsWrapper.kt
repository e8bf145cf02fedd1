/*
 * Maps the JSON "items" array to a list of utilities insight entries.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class UtilitiesInsightsWrapper(
    @SerializedName("items")
    val items: List<UtilitiesInsightsDTO>
)
