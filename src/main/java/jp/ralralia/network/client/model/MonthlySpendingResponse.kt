/*
 * Pairs a start and end date with per-category spending totals; Gson has no built-in java.time
 * support, so reading these LocalDate fields needs a type adapter.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate

data class MonthlySpendingResponse(
    @SerializedName("start_date")
    val startDate: LocalDate,
    @SerializedName("end_date")
    val endDate: LocalDate,
    @SerializedName("category_totals")
    val categoryTotals: List<CategorySpendingInRange>
)
