/*
 * Turns Play Billing product details into paywall plan models. A product list is first narrowed to
 * one subscription level's product IDs. Then a product with an offer carrying the period tag, such
 * as "yearly", is picked, and that offer becomes price, trial and token data.
 */
package app.paywall

import app.billing.PlanModel
import app.logging.Logger2
import com.android.billingclient.api.ProductDetails
import java.time.Period
import jp.ralralia.database.model.support.SubscriptionLevel
import kotlin.collections.firstOrNull

/**
 * Returns null only when the product has no subscription offers. At least one offer must carry
 * periodTag, or first() throws NoSuchElementException.
 */
fun ProductDetails.toProductItem(periodTag: String): PlanModel? {
    val offers = subscriptionOfferDetails ?: return null

    // An offer tagged with both periodTag and "free-trial" is preferred; otherwise the first offer
    // with periodTag is used.
    return offers
        .filter { it.offerTags.contains(periodTag) }
        .let { offerList ->
            offerList.firstOrNull { it.offerTags.contains("free-trial") }
                ?: offerList.first()
        }
        .let { pricingOffer ->
            val pricingPhase = pricingOffer.pricingPhases.pricingPhaseList.last()
            // The price is taken from the last pricing phase, the recurring one after any trial.
            // The trial length comes from the first zero-priced phase, or 0 if there is none.
            PlanModel(
                product = this,
                priceMicros = pricingPhase.priceAmountMicros,
                formattedPrice = pricingPhase.formattedPrice,
                isYearly = periodTag == "yearly",
                freeTrialDurationInDays = pricingOffer.pricingPhases.pricingPhaseList
                    .firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod?.let {
                        // Period.days returns only the day field: "P7D" and "P1W" give 7, but
                        // "P1M" gives 0 because months are not converted to days.
                        Period.parse(it).days
                    } ?: 0,
                offerToken = pricingOffer.offerToken
            )
        }
}

/**
 * Products with null offer details never match, because the null-safe any yields null, which is
 * not == true.
 */
fun List<ProductDetails>.findOfferByPeriod(
    periodTag: String
): ProductDetails? {
    return firstOrNull {
        it.subscriptionOfferDetails?.any { offer ->
            offer.offerTags.contains(periodTag)
        } == true
    }
}

/**
 * Keeps products whose ID is in the level's fixed list, which covers staging and release IDs. The
 * when has no else branch, so a new level needs its own branch here.
 */
fun List<ProductDetails>.filterByLevel(
    subscriptionLevel: SubscriptionLevel
): List<ProductDetails> {
    return when (subscriptionLevel) {
        SubscriptionLevel.Grow ->
            filter { productDetails ->
                listOf(
                    "com.getmoneytree.grow.staging",
                    "com.getmoneytree.grow"
                ).contains(productDetails.productId)
            }

        SubscriptionLevel.Expenses ->
            filter { productDetails ->
                listOf(
                    "jp.ralralia.expenses.monthly.staging.20180517",
                    "jp.ralralia.expenses.yearly.staging.20180517",
                    "jp.ralralia.expenses.yearly.20180517",
                    "jp.ralralia.expenses.monthly.20180517"
                ).contains(productDetails.productId)
            }

        SubscriptionLevel.Corporate ->
            filter { productDetails ->
                listOf(
                    "jp.ralralia.corporate.monthly.staging.20180517",
                    "jp.ralralia.corporate.yearly.staging.20180517",
                    "jp.ralralia.corporate.monthly.20180517",
                    "jp.ralralia.corporate.yearly.20180517"
                ).contains(productDetails.productId)
            }

        SubscriptionLevel.Free -> {
            // The Free level has nothing to buy, so it logs and returns an empty list instead of
            // failing.
            Logger2.v("Paywall opening for FREE tier??? Something is very wrong!!!")
            listOf()
        }
    }
}
