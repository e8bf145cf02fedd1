package state

import jp.ralralia.network.client.model.SubscriptionsOverviewDTO

/** What the subscriptions overview request gave: nothing to show yet, the overview, or an error. */
sealed interface SubscriptionState {
    data object Empty : SubscriptionState

    data class Loaded(val response: SubscriptionsOverviewDTO) : SubscriptionState

    data class Failed(val error: Throwable) : SubscriptionState
}
