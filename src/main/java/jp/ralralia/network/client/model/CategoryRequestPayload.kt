/*
 * Category request fields; unlike Category, parentId is non-null here, so parent_id is always
 * written as a number.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CategoryRequestPayload(
    @field:SerializedName("name")
    val name: String,
    @field:SerializedName("icon_key")
    val iconKey: String,
    @field:SerializedName("parent_id")
    val parentId: Long,
)
