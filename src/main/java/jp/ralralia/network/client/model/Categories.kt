/*
 * Gson model for a JSON body whose "categories" key lists Category objects.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Categories(
    @field:SerializedName("categories")
    val categories: List<Category>,
)
