package app.spending

import java.time.LocalDate

/**
 * One spending range (by its id) with its dates and each category's spent amount; the defaults are
 * the empty state shown before the range loads.
 */
data class SummaryZalsaRaData(
    val rangeId: Long = 0L,
    override val currency: String = "",
    val start: LocalDate = LocalDate.now(),
    val end: LocalDate = LocalDate.now(),
    val transactions: List<SpendingSummaryCategoryData> = emptyList()
) : ViewState {
    override val total: Double
        get() = transactions.sumOf { it.amount }
}
