/*
 * A total in a base currency, an attention flag and per-credential account groups.
 */
package app.groupsummary

data class SummaryBalanceViewData(
    val baseCurrency: String,
    val sumValue: Double,
    val requiresAttention: Boolean,
    val credentials: List<AccountGroup>,
)
