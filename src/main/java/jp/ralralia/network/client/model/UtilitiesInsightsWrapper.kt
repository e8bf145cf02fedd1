package jp.ralralia.network.client.model

import T8.c_2

/**
 * The items list itself is non-null, but every field inside each entry may be null.
 */
data class UtilitiesInsightsWrapper(
    @c_2("items")
    val items: List<UtilitiesInsightsDTO>
)
