/*
 * Loads the subscriptions overview once and reports it as a SubscriptionState Flow.
 * SubscriptionsOverviewMapper unwraps the response before the Flow conversion. An overview with no
 * transactions or no calculatedAt becomes Empty, and any error is emitted as Failed rather than
 * thrown.
 */
package app.budget2

import jp.ralralia.network.client.RalraliaApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlow
import state.SubscriptionState

class SubscriptionRepository(
    private val api: RalraliaApi
) {
    fun observeSubscriptions(): Flow<SubscriptionState> {
        return api.client.fetchSubscriptionsOverview()
            .map(SubscriptionsOverviewMapper)
            .asFlow()
            .map { item ->
                if (item.subscriptionTransactions.isEmpty() || item.calculatedAt == null) {
                    SubscriptionState.Empty
                } else {
                    SubscriptionState.Loaded(item)
                }
            }
            .catch { error ->
                emit(SubscriptionState.Failed(error))
            }
    }
}
