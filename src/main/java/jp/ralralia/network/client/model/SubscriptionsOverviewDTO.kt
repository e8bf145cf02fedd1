/*
 * Pairs an optional calculation time with the subscription transactions that the JSON carries
 * under the "payments" key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class SubscriptionsOverviewDTO(
    @SerializedName("calculated_at") val calculatedAt: OffsetDateTime?,
    @SerializedName("payments") val subscriptionTransactions: List<SubscriptionTransactionDTO>
)
