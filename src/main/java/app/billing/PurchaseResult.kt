package app.billing

import com.android.billingclient.api.Purchase

/** How a purchase flow ended. */
sealed class PurchaseResult {
    data class Success(val purchases: List<Purchase>) : PurchaseResult()
    data class Failure(val error: BillingError) : PurchaseResult()
}
