package app.paywall

import app.billing.PlanModel

/** Contains all the billing client details for the products shown in the paywall*/
data class PaywallProductItems(
    val monthly: PlanModel,
    val yearly: PlanModel,
    val originalMonthlyPrice: String?,
    val originalYearlyPrice: String?,
    val yearlySavings: Int
) {
    /**
     * Computed once at construction, and true only when both original prices are present.
     */
    val hasOriginalPrices: Boolean =
        originalMonthlyPrice != null && originalYearlyPrice != null
}
