package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate

/**
 * categoryTotals is a non-null list, possibly empty, for one startDate–endDate range.
 */
data class MonthlySpendingResponse(
    @c_2("start_date")
    val startDate: LocalDate,
    @c_2("end_date")
    val endDate: LocalDate,
    @c_2("category_totals")
    val categoryTotals: List<CategorySpendingInRange>
)
