// Stands in for Google Play Billing's client, which needs the Play store app: a store that holds no purchase and
// answers unpaid unless a test's own call lists a product or sets a purchase.
package com.android.billingclient.api

import android.app.Activity
import android.os.Handler
import android.os.Looper
import org.json.JSONArray
import org.json.JSONObject

class StandInBillingClient(private val listener: PurchasesUpdatedListener) : BillingClient() {

    /** One offer of a listed product: its tag (monthly, yearly, free-trial), price and optional free trial period. */
    class Offer(val tag: String, val priceMicros: Long, val formattedPrice: String, val freeTrialPeriod: String? = null)

    companion object {
        private val products = linkedMapOf<String, ProductDetails>()
        private val purchases = mutableListOf<Purchase>()
        private var nextPurchase: Pair<String, String>? = null

        /** Lists a subscription product in the store (a test's own call). */
        @JvmStatic
        fun listProduct(productId: String, vararg offers: Offer) {
            val offerDetails = JSONArray()
            offers.forEach { offer ->
                val phases = JSONArray()
                offer.freeTrialPeriod?.let { phases.put(phase(it, 0L, "Free")) }
                phases.put(phase(if (offer.tag == "yearly") "P1Y" else "P1M", offer.priceMicros, offer.formattedPrice))
                val tags = JSONArray().put(offer.tag)
                if (offer.freeTrialPeriod != null) tags.put("free-trial")
                offerDetails.put(
                    JSONObject().put("basePlanId", offer.tag).put("offerIdToken", "$productId:${offer.tag}")
                        .put("offerTags", tags).put("pricingPhases", phases)
                )
            }
            val json = JSONObject().put("productId", productId).put("type", ProductType.SUBS)
                .put("title", productId).put("name", productId).put("description", "")
                .put("subscriptionOfferDetails", offerDetails)
            products[productId] = ProductDetails(json.toString())
        }

        /** Lets the next purchase flow buy this product under this token (a test's own call); unset, the flow is cancelled. */
        @JvmStatic
        fun setPurchase(productId: String, purchaseToken: String) {
            nextPurchase = productId to purchaseToken
        }

        /** Empties the store. */
        @JvmStatic
        fun reset() {
            products.clear()
            purchases.clear()
            nextPurchase = null
        }

        /**
         * Prices are always in JPY here, where Play reports the user's local currency.
         */
        private fun phase(period: String, micros: Long, price: String) = JSONObject()
            .put("billingPeriod", period).put("priceAmountMicros", micros).put("formattedPrice", price)
            .put("priceCurrencyCode", "JPY").put("billingCycleCount", 0).put("recurrenceMode", 1)

        private fun result(code: Int, message: String = "") =
            BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build()
    }

    private var ready = false

    /**
     * Answers OK at once, before returning, where Play Billing answers later, once bound to the
     * Play Store's service.
     */
    override fun startConnection(listener: BillingClientStateListener) {
        ready = true
        listener.onBillingSetupFinished(result(BillingResponseCode.OK))
    }

    override fun isReady() = ready

    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED

    override fun endConnection() {
        ready = false
    }

    override fun isFeatureSupported(feature: String) = result(BillingResponseCode.OK)

    /**
     * Ignores the requested IDs and type and gives every listed product, where Play gives only the
     * ones asked for.
     */
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        listener.onProductDetailsResponse(result(BillingResponseCode.OK), products.values.toList())
    }

    /**
     * Gives every held purchase whatever type is asked for, where Play filters by type.
     */
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases.toList())
    }

    /** The store's answer comes later, on the main thread, as Play's does. */
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val bought = nextPurchase
        nextPurchase = null
        Handler(Looper.getMainLooper()).post {
            if (bought == null) {
                listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "no purchase"), null)
            } else {
                val purchase = Purchase(
                    JSONObject().put("productId", bought.first).put("purchaseToken", bought.second).put("purchaseState", 1)
                        .put("purchaseTime", System.currentTimeMillis()).put("packageName", activity.packageName).toString(),
                    ""
                )
                purchases += purchase
                listener.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
            }
        }
        return result(BillingResponseCode.OK)
    }

    override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: AlternativeBillingOnlyInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showExternalOfferInformationDialog(a: Activity, l: ExternalOfferInformationDialogListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun showInAppMessages(a: Activity, p: InAppMessageParams, l: InAppMessageResponseListener) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
    override fun acknowledgePurchase(p: AcknowledgePurchaseParams, l: AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
    /**
     * Always answers ITEM_NOT_OWNED, even for a held token, so the held purchases never change,
     * where Play consumes an owned purchase.
     */
    override fun consumeAsync(p: ConsumeParams, l: ConsumeResponseListener) = l.onConsumeResponse(result(BillingResponseCode.ITEM_NOT_OWNED), p.purchaseToken)
    override fun createAlternativeBillingOnlyReportingDetailsAsync(l: AlternativeBillingOnlyReportingDetailsListener) = unsupported()
    override fun createExternalOfferReportingDetailsAsync(l: ExternalOfferReportingDetailsListener) = unsupported()
    override fun getBillingConfigAsync(p: GetBillingConfigParams, l: BillingConfigResponseListener) = unsupported()
    override fun isAlternativeBillingOnlyAvailableAsync(l: AlternativeBillingOnlyAvailabilityListener) = unsupported()
    override fun isExternalOfferAvailableAsync(l: ExternalOfferAvailabilityListener) = unsupported()
    override fun queryPurchaseHistoryAsync(p: QueryPurchaseHistoryParams, l: PurchaseHistoryResponseListener) = l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    override fun queryPurchaseHistoryAsync(t: String, l: PurchaseHistoryResponseListener) = l.onPurchaseHistoryResponse(result(BillingResponseCode.OK), emptyList())
    override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = l.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases.toList())
    override fun querySkuDetailsAsync(p: SkuDetailsParams, l: SkuDetailsResponseListener) = l.onSkuDetailsResponse(result(BillingResponseCode.FEATURE_NOT_SUPPORTED), null)

    /**
     * Throws, where Play would call the listener with a result.
     */
    private fun unsupported(): Unit = throw UnsupportedOperationException("not offered by the stand-in store")
}
