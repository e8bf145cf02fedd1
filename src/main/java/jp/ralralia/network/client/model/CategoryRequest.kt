/*
 * Request body that nests a CategoryRequestPayload under the JSON key "category".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CategoryRequest(
    @field:SerializedName("category")
    val value: CategoryRequestPayload,
)
