/*
 * Holds offer data for Gson: eligible is non-null, the other fields may be null, and image_url and
 * offer_id are the JSON keys.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class OfferDTO(
    val eligible: Boolean,
    val title: String?,
    val body: String?,
    @field:SerializedName("image_url") val imageUrl: String?,
    @field:SerializedName("offer_id") val offerId: String?
)
