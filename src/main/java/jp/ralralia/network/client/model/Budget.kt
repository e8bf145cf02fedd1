/*
 * Budget amount assigned to one category, identified by category_id.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class Budget(
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("amount") val amount: Double
)
