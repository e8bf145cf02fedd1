package app.spending

import app.account2.CategorySpendingRange

/**
 * Everything the spending summary shows, with the five stored spending ranges (last week, month,
 * quarter, year, year to date) in spendingData.
 */
data class SpendingSummaryState(
    val currency: String,
    val hasHistoricalData: Boolean,
    val hasBudgetsSubscription: Boolean,
    val hasBudgets: Boolean,
    val spendingData: List<CategorySpendingRange>
)
