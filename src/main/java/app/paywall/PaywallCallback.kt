package app.paywall

import app.billing.PlanModel

/** What the paywall's plan rows and subscribe button call on the screen (PaywallFragment). */
interface PaywallCallback {
    fun selectPlan(selectedPlan: PlanModel)

    fun startPurchase()
}
