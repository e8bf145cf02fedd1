/*
 * JSON body that wraps a single Category under the key "category".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CategoryWrapper(
    @field:SerializedName("category")
    val category: Category,
)
