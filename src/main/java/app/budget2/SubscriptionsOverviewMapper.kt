/*
 * RxJava function that unwraps a SubscriptionsOverviewWrapper to its inner DTO, so it can be
 * passed straight to map on the API response.
 */
package app.budget2

import jp.ralralia.network.client.model.SubscriptionsOverviewDTO
import jp.ralralia.network.client.model.SubscriptionsOverviewWrapper
import io.reactivex.rxjava3.functions.Function

internal object SubscriptionsOverviewMapper : Function<SubscriptionsOverviewWrapper, SubscriptionsOverviewDTO> {
    override fun apply(it: SubscriptionsOverviewWrapper): SubscriptionsOverviewDTO {
        return it.subscriptionsOverview
    }
}
