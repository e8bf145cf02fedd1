/*
 * Spending between start_date and end_date: an overall total, plus a map from each category string
 * key to its amount.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class CategorySpendingInRange(
    @field:SerializedName("start_date")
    val startDate: LocalDate,
    @field:SerializedName("end_date")
    val endDate: LocalDate,
    @field:SerializedName("total")
    val total: Double,
    @field:SerializedName("categories")
    val categories: Map<String, Double>,
)
