package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * Only image_url and offer_id are renamed; other keys match property names.
 */
data class OfferDTO(
    val eligible: Boolean,
    val title: String?,
    val body: String?,
    @field:JsonFieldName("image_url") val imageUrl: String?,
    @field:JsonFieldName("offer_id") val offerId: String?
)
