package jp.ralralia.network.client.model

import T8.c_2

/**
 * Envelope only: the overview sits under "recurring_payments" and is declared non-null.
 */
internal data class SubscriptionsOverviewWrapper(
    @c_2("recurring_payments") val subscriptionsOverview: SubscriptionsOverviewDTO
)
