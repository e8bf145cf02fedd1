/*
 * Two outcomes of a subscription check, emitted by the paywall's validation result.
 */
package jp.ralralia.paywall

internal sealed class SubscriptionValidation {
    data object ValidSubscription : SubscriptionValidation()
    data object InvalidSubscription : SubscriptionValidation()
}
