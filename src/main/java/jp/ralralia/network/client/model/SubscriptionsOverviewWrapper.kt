/*
 * Unwraps the JSON envelope whose "recurring_payments" object holds the subscriptions overview.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class SubscriptionsOverviewWrapper(
    @SerializedName("recurring_payments") val subscriptionsOverview: SubscriptionsOverviewDTO
)
