/*
 * Holds one purchasable subscription option, including the offer token needed to launch its
 * billing flow.
 */
package app.billing

import com.android.billingclient.api.ProductDetails

data class PlanModel(
    val product: ProductDetails,
    val priceMicros: Long,
    val formattedPrice: String,
    val isYearly: Boolean,
    val freeTrialDurationInDays: Int,
    val offerToken: String,
) {
  /**
   * Any positive trial length counts as a free trial.
   */
  val hasFreeTrial = freeTrialDurationInDays > 0
}
