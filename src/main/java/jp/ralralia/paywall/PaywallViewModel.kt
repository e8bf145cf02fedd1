/*
 * Builds the paywall's monthly and yearly plan items from billing products, tracks the selected
 * plan and validates purchases. onProductsLoaded runs resolveProducts, which posts the yearly item
 * as the default selection and returns a Loaded or Failure state that is then posted to
 * productResult. requestValidation pushes a request into validationRequest, and validationResult
 * switches each request into a validation call whose outcome becomes ValidSubscription or
 * InvalidSubscription while loading is toggled. Every output is written with postValue, so the
 * public methods can be called off the main thread.
 */
package jp.ralralia.paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import app.billing.PlanModel
import com.android.billingclient.api.ProductDetails
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import app.lifecycle.SingleLiveEvent
import logging.Logger
import androidx.lifecycle.toLiveData
import io.reactivex.rxjava3.core.Single
import app.paywall.PaywallProductItems
import app.paywall.findOfferByPeriod
import app.paywall.toProductItem
import app.paywall.PurchaseValidator

internal class PaywallViewModel(
    private val validateSubscription: PurchaseValidator,
) : ViewModel() {

    private val _loading = SingleLiveEvent<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    private val _selectedPlan = MutableLiveData<PlanModel>()
    val selectedPlan: LiveData<PlanModel> get() = _selectedPlan
    private val _productResult = SingleLiveEvent<PaywallState>()
    val productResult: LiveData<PaywallState> get() = _productResult

    private val validationRequest = SingleLiveEvent<ValidateSubscriptionRequest>()
    val validationResult: LiveData<SubscriptionValidation>
        get() = validationRequest.switchMap {
            // The validation call only signals completion, so andThen turns completion into
            // ValidSubscription, and the cast widens the Single's type so onErrorReturn can supply
            // InvalidSubscription. Loading is posted true on subscribe and false in doFinally, so
            // it resets after both success and error.
            validateSubscription.validatePurchase2(it)
                .doOnSubscribe { _loading.postValue(true) }
                .doFinally { _loading.postValue(false) }
                .andThen(Single.just(SubscriptionValidation.ValidSubscription as SubscriptionValidation))
                .onErrorReturn {
                    // A failed validation is reported as an invalid subscription
                    Logger.e(it, "Failed to validate subscription!")
                    SubscriptionValidation.InvalidSubscription
                }.toFlowable().toLiveData()
        }

    /**
     * Each "?: return" inside let exits resolveProducts itself, so the first missing product or
     * offer ends it with a Failure and no plan gets selected.
     */
    private fun resolveProducts(product: List<ProductDetails>): PaywallState {
        if (product.isEmpty()) {
            return PaywallState.Failure(IllegalStateException("No billing products found!?"))
        }
        // With a single product, both the monthly and yearly offers must be found in that one
        // product.
        val periodicProducts = if (product.size == 1) {
            product.first() to product.first()
        } else {
            val monthlyProduct = product.let {
                it.findOfferByPeriod("monthly")
                    ?: return PaywallState.Failure(
                        IllegalStateException("No monthly products")
                    )
            }
            val yearlyProduct = product.let {
                it.findOfferByPeriod("yearly")
                    ?: return PaywallState.Failure(
                        IllegalStateException("No yearly products")
                    )
            }
            monthlyProduct to yearlyProduct
        }
        val monthlyItem = periodicProducts.first.let {
            it.toProductItem("monthly")
                ?: return PaywallState.Failure(IllegalStateException("No monthly offer found!?"))
        }
        val yearlyItem = periodicProducts.second.let {
            it.toProductItem("yearly")
                ?: return PaywallState.Failure(IllegalStateException("No yearly offer found!?"))
        }

        // Example: monthly 9,990,000 and yearly 59,990,000 micros give 119,880,000 for twelve
        // months and savings of about 49.96, which toInt truncates to 49. A yearly price above
        // twelve months of monthly gives a negative value.
        val monthlyEquivalentCost = monthlyItem.priceMicros.toDouble() * 12
        val savings = (1 - (yearlyItem.priceMicros / monthlyEquivalentCost)) * 100

        // The yearly item becomes the default selection and is posted before the Loaded state.
        _selectedPlan.postValue(yearlyItem)
        return PaywallState.Loaded(
            PaywallProductItems(
                monthlyItem,
                yearlyItem,
                null,
                null,
                savings.toInt()
            )
        )
    }

    fun selectPlan(selectedPlan: PlanModel) {
        _selectedPlan.postValue(selectedPlan)
    }

    fun onProductsLoaded(products: List<ProductDetails>) {
        val state = resolveProducts(products)
        _productResult.postValue(state)
    }

    fun requestValidation(validateSubscriptionRequest: ValidateSubscriptionRequest) {
        validationRequest.postValue(validateSubscriptionRequest)
    }
}
