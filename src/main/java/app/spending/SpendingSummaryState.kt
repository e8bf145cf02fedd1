package app.spending

/**
 * Everything the spending summary shows, with per-category amounts in spendingData.
 */
data class SpendingSummaryState(
    val currency: String,
    val hasHistoricalData: Boolean,
    val hasBudgetsSubscription: Boolean,
    val hasBudgets: Boolean,
    val spendingData: List<SpendingSummaryCategoryData>
)
