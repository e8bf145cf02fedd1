/*
 * Wraps a Play Billing client for subscription purchases. It connects on construction, and once
 * setup and both subscription features report OK, it loads product details for a fixed product
 * list into a LiveData of plans. launchPurchaseFlow starts the billing UI and then suspends until
 * onPurchasesUpdated resumes the stored continuation with a Success or Failure result. Failures
 * are reported by posting to a single-event error stream rather than by throwing. Disconnections
 * are retried on the main thread with a doubling delay.
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config2.ToggleSource
import app.lifecycle.SingleLiveEvent
import app.logging.Logger2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.StandInBillingClient
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.suspendCoroutine

class BillingClientManager(
        context: Context,
        infoProvider: ToggleSource,
        private val coroutineScope: CoroutineScope =
                CoroutineScope(SupervisorJob() + Dispatchers.IO)
) :
        BillingClientStateListener,
        PurchasesUpdatedListener {

  /**
   * Built with this manager, which implements PurchasesUpdatedListener, so purchase results from
   * this client arrive in onPurchasesUpdated.
   */
  val billingClient: BillingClient = StandInBillingClient(this)

  /**
   * Reconnect backoff. It doubles on each scheduled retry and returns to 1000 only after a fully
   * successful setup.
   */
  private var retryDelayMillis = 1000L
  /**
   * The purchase call being awaited. launchPurchaseFlow sets it, and onPurchasesUpdated resumes
   * and clears it. A second call replaces it, so only one flow can be awaited at a time.
   */
  private var continuation: Continuation<PurchaseResult>? = null

  private val errorEvents = SingleLiveEvent<BillingError>()
  /**
   * The toggle picks one of two fixed ID sets. Each ID becomes a SUBS-typed query entry used by
   * queryProductDetails.
   */
  private val products =
          (if (infoProvider.isEnabled) {
            listOf(
                    "jp.ralralia.expenses.monthly.staging.20180517",
                    "jp.ralralia.expenses.yearly.staging.20180517",
                    "jp.ralralia.corporate.monthly.staging.20180517",
                    "jp.ralralia.corporate.yearly.staging.20180517",
                    "com.getmoneytree.grow.staging")
          } else {
            listOf(
                    "jp.ralralia.expenses.yearly.20180517",
                    "jp.ralralia.expenses.monthly.20180517",
                    "jp.ralralia.corporate.monthly.20180517",
                    "jp.ralralia.corporate.yearly.20180517",
                    "com.getmoneytree.grow")
          }).map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
          }
  /**
   * Set by queryProductDetails. It receives an empty list when the query fails.
   */
  private val plans: MutableLiveData<List<ProductDetails>> = MutableLiveData()

  fun getPlansLiveData(): LiveData<List<ProductDetails>> = plans

  fun getErrorEventsLiveData(): LiveData<BillingError> = errorEvents

  /**
   * The init block follows the field initializers, which run in textual order. So billingClient,
   * products and plans already exist when connection callbacks can fire.
   */
  init {
    startConnection()
  }

  private fun startConnection() {
    if (!billingClient.isReady) {
      billingClient.startConnection(this)
    }
  }

  /**
   * The continuation is stored only after launchBillingFlowInternal returns. The purchase outcome
   * is delivered later through onPurchasesUpdated.
   */
  suspend fun launchPurchaseFlow(activity: Activity, plan: PlanModel): PurchaseResult {
    launchBillingFlowInternal(activity, plan)
    return suspendCoroutine { c -> continuation = c }
  }

  private suspend fun launchBillingFlowInternal(activity: Activity, plan: PlanModel) {
    // If the client is not ready, an error is posted and no flow is launched.
    if (!billingClient.isReady) {
      errorEvents.postValue(
              BillingError(
                      BillingClient.BillingResponseCode.ERROR,
                      "launchBillingFlow: client is not ready!?"))
      return
    }
    val productDetailsParamsList =
            listOf(
                    BillingFlowParams.ProductDetailsParams
                            .newBuilder()
                            .setProductDetails(plan.product)
                            .setOfferToken(plan.offerToken)
                            .build()
            )
    val flowParams =
            BillingFlowParams
                    .newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
    // Only subscription plans may replace an existing purchase
    if (ProductCatalog.subscriptionIds.contains(plan.product.productId)) {
      // Looks up owned subscriptions. If one contains an ID from ProductCatalog.replaceableIds,
      // the new plan replaces it rather than being bought alongside. The first such purchase is
      // used.
      val subscriptions = queryPurchases()

      val purchaseToReplace = subscriptions
              .firstOrNull { purchase ->
                purchase.products.any { ProductCatalog.replaceableIds.contains(it) }
              }
      if (purchaseToReplace != null) {
        val updateParams =
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                        .setOldPurchaseToken(purchaseToReplace.purchaseToken)
                        .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                        .build()
        flowParams.setSubscriptionUpdateParams(updateParams)
      }
    }
    // Only the launch result is checked here. A non-OK launch is posted as an error.
    billingClient.launchBillingFlow(activity, flowParams.build()).apply {
      if (responseCode != BillingClient.BillingResponseCode.OK) {
        errorEvents.postValue(BillingError(responseCode, "launchBillingFlow: $debugMessage"))
      }
    }
  }

  /**
   * Unlike startConnection, this reconnects without checking isReady.
   */
  private fun retryConnection() {
    billingClient.startConnection(this)
  }

  private fun queryProductDetails() {
    Logger2.info("PlayBilling - Client querying products.")
    // Runs on coroutineScope, which uses the IO dispatcher by default. That is why results are
    // delivered with postValue rather than setValue.
    coroutineScope.launch {
      val params =
              QueryProductDetailsParams.newBuilder().setProductList(products).build()
      val productDetailsResult = billingClient.queryProductDetails(params)
      val newPlans =
              if (productDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsResult.productDetailsList.orEmpty()
              } else {
                errorEvents.postValue(
                        BillingError(
                                productDetailsResult.billingResult.responseCode,
                                "queryProductDetails: ${productDetailsResult.billingResult.debugMessage}"))
                listOf()
              }
      plans.postValue(newPlans)
    }
  }

  /** BillingClientStateListener interface */
  override fun onBillingSetupFinished(result: BillingResult) {

    // Setup counts as complete only when the connection result and both subscription feature
    // checks are all OK.
    val subResults =
            arrayOf(
                    result,
                    billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS),
                    billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS_UPDATE))

    // The first non-OK entry posts an error and returns. This skips both the delay reset and the
    // product query.
    subResults.forEach { feature ->
      if (feature.responseCode != BillingClient.BillingResponseCode.OK) {
        errorEvents.postValue(
                BillingError(result.responseCode, "onBillingSetupFinished: ${result.debugMessage}"))
        return
      }
    }
    // reset retry delay when setup is complete
    retryDelayMillis = 1000L

    queryProductDetails()
  }

  override fun onBillingServiceDisconnected() {
    Logger2.warn("PlayBilling - Client disconnected, reconnecting")
    if (!billingClient.isReady) {
      // Starting from 1000, retries are posted after 1000, 2000 and 4000 ms. After the third retry
      // the delay is 8000, so the next disconnect posts a final error instead.
      if (retryDelayMillis < 5_000L) {
        Handler(Looper.getMainLooper()).postDelayed({ retryConnection() }, retryDelayMillis)
        retryDelayMillis *= 2
      } else {
        errorEvents.postValue(
                BillingError(-1, "onBillingDisconnected: All retries have failed!"))
      }
    }
  }

  override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
    val responseCode = result.responseCode
    val debugMessage = result.debugMessage
    when (responseCode) {
      BillingClient.BillingResponseCode.OK -> {
        // OK with a null list leaves the continuation pending.
        if (purchases != null) {
          continuation?.resumeWith(Result.success(PurchaseResult.Success(purchases)))
          continuation = null
        }
      }
      BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
        // Report the subscriptions that are already owned
        coroutineScope.launch {
          val purchases = queryPurchases()
          if (purchases.isNotEmpty()) {
            continuation?.resumeWith(Result.success(PurchaseResult.Success(purchases)))
            continuation = null
          }
        }
      }
      else -> {
        // Every other code, including user cancellation, resumes the caller with a Failure
        // carrying that code.
        continuation?.resumeWith(
                Result.success(
                        PurchaseResult.Failure(
                                BillingError(responseCode, "onPurchasesUpdated: $debugMessage"))))
        continuation = null
      }
    }
  }

  /**
   * Errors are posted, and an empty list is returned. Callers therefore cannot tell a failed query
   * from having no subscriptions by the return value alone.
   */
  suspend fun queryPurchases(): List<Purchase> {
    val params =
            QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
    val purchasesResult = billingClient.queryPurchasesAsync(params)
    return if (purchasesResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      purchasesResult.purchasesList
    } else {
      errorEvents.postValue(
              BillingError(
                      purchasesResult.billingResult.responseCode,
                      "queryPurchases: " + purchasesResult.billingResult.debugMessage))
      listOf()
    }
  }
}
