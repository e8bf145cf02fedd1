/*
 * Backs a paywall screen. requestPlans posts a subscription level with product details, and
 * planDetails turns the monthly and yearly products for that level into a PlanState, also posting
 * the default plan to selectedPlan. requestValidation feeds validationResults, which runs the
 * validation call, sets plans to true while it is running and false afterwards, and maps the
 * outcome to Success or Failure. Every input goes through postValue, so callers may use any
 * thread, but only the latest value posted before the main thread runs is delivered.
 */
package jp.ralralia.expense.paywall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import billing.BillingPlans
import billing.PlanDetails
import billing.PlanPeriod
import com.android.billingclient.api.ProductDetails
import io.reactivex.Single
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.network.client.model.ValidateSubscriptionRequest
import livedata.LiveEvent
import logging.ErrorReporter
import reactive.toLiveData
import subscription.PaywallPlans
import subscription.SubscriptionIdProvider
import subscription.ValidateSubscription

class PaywallViewModel(
        private val validateSubscription: ValidateSubscription,
        private val subscriptionIdProvider: SubscriptionIdProvider
) : ViewModel() {

    /**
     * Posted true when a validation subscribes and false when it finishes, whether it succeeds or
     * fails, so it tracks whether a validation is running.
     */
    private val plansSource = LiveEvent<Boolean>()
    val plans: LiveData<Boolean> get() = plansSource

    private val selectedPlanData = MutableLiveData<PlanDetails>()
    val selectedPlan: LiveData<PlanDetails> get() = selectedPlanData

    private val planRequestData = MutableLiveData<Pair<SubscriptionLevel, Map<String, ProductDetails>>>()
    private val validationRequestData = LiveEvent<ValidateSubscriptionRequest>()

    /**
     * This is a getter, so each read builds a new switchMap over validationRequestData. A new
     * request replaces the LiveData of the previous validation. The validation call completes and
     * then Success is emitted. Any error is reported and mapped to Failure, so the stream never
     * ends in an error.
     */
    val validationResults: LiveData<SubscriptionValidation>
        get() = validationRequestData.switchMap { request ->
            validateSubscription.validate(request)
                    .doOnSubscribe { plansSource.postValue(true) }
                    .doFinally { plansSource.postValue(false) }
                    .andThen(Single.just(SubscriptionValidation.Success as SubscriptionValidation))
                    .onErrorReturn {
                        ErrorReporter.e(it, "Failed to validate subscription!")
                        SubscriptionValidation.Failure
                    }.toLiveData()
        }

    fun selectPlan(selectedPlan: PlanDetails) {
        selectedPlanData.postValue(selectedPlan)
    }

    fun requestPlans(subscriptionLevel: SubscriptionLevel, products: Map<String, ProductDetails>) {
        planRequestData.postValue(Pair(subscriptionLevel, products))
    }

    fun requestValidation(validateSubscriptionRequest: ValidateSubscriptionRequest) {
        validationRequestData.postValue(validateSubscriptionRequest)
    }

    /**
     * Nothing is emitted until requestPlans has posted a pair, and each new pair replaces the
     * previous inner liveData. Being a getter, each read makes a new chain. Each emission runs
     * createPlanState again, which also posts the default selected plan.
     */
    val planDetails: LiveData<PlanState>
        get() = planRequestData.switchMap { (subscriptionLevel, products) ->
            liveData {
                emit(createPlanState(subscriptionLevel, products))
            }
        }

    /**
     * Returns Error at the first missing piece, checking the monthly product, then the yearly
     * product, then each base plan. Success is built only when all four exist.
     */
    private fun createPlanState(subscriptionLevel: SubscriptionLevel, products: Map<String, ProductDetails>): PlanState {
        val monthlyProductId = subscriptionIdProvider.getProductId(subscriptionLevel, PlanPeriod.MONTHLY)
        val yearlyProductId = subscriptionIdProvider.getProductId(subscriptionLevel, PlanPeriod.YEARLY)

        val monthlyProduct = products[monthlyProductId]
        val yearlyProduct = products[yearlyProductId]
        if (monthlyProduct == null) return PlanState.Error(IllegalStateException("No monthly products"))
        if (yearlyProduct == null) return PlanState.Error(IllegalStateException("No yearly products"))

        val monthlyPlan = BillingPlans.basePlan(monthlyProduct) ?: return PlanState.Error(IllegalStateException("No monthly base plan"))
        val yearlyPlan = BillingPlans.basePlan(yearlyProduct) ?: return PlanState.Error(IllegalStateException("No yearly base plan"))

        val monthlyPrice = monthlyPlan.second.formattedPrice
        val yearlyPrice = yearlyPlan.second.formattedPrice
        // These amounts feed the discount below. With fractional division, a yearly amount of 100
        // against a monthly amount of 10 gives (1 - 100/120) * 100 ≈ 16.7, which toInt() truncates
        // to 16. A yearly amount above twelve monthly payments gives a negative discount.
        val monthlyAmount = monthlyPlan.second.c()
        val yearlyAmount = yearlyPlan.second.c()

        // With no intro phase, trialDays defaults to 0 and trialPeriod falls back to the base
        // plan's first value.
        val monthlyTrial = BillingPlans.introPhase(monthlyProduct)
        val yearlyTrial = BillingPlans.introPhase(yearlyProduct)

        // Percentage saved by the yearly plan compared to twelve monthly payments
        val discount = ((1.0 - (yearlyAmount) / (monthlyAmount * 12)) * 100).toInt()

        val plans = PaywallPlans(
                monthlyPlan = PlanDetails(
                        product = monthlyProduct,
                        price = monthlyPrice,
                        isYearly = false,
                        trialDays = monthlyTrial?.second ?: 0,
                        trialPeriod = monthlyTrial?.first ?: monthlyPlan.first
                ),
                yearlyPlan = PlanDetails(
                        product = yearlyProduct,
                        price = yearlyPrice,
                        isYearly = true,
                        trialDays = yearlyTrial?.second ?: 0,
                        trialPeriod = yearlyTrial?.first ?: yearlyPlan.first
                ),
                null,
                null,
                discount = discount
        )

        // Every successful build posts the default plan, replacing any selection made earlier
        // through selectPlan.
        selectedPlanData.postValue(plans.defaultPlan)

        return PlanState.Success(plans)
    }
}
