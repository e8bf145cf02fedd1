package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * calculatedAt is nullable, so readers must handle a missing calculation time.
 */
internal data class SubscriptionsOverviewDTO(
    @c_2("calculated_at") val calculatedAt: OffsetDateTime?,
    @c_2("payments") val subscriptionTransactions: List<SubscriptionTransactionDTO>
)
