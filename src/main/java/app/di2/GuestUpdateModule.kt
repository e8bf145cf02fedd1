/*
 * Wraps the API client and the SubscriptionSaver in a new PurchaseValidator, which
 * createGuestUpdater returns. No state is kept between calls.
 */
package app.di2

import app.account.store.SubscriptionSaver
import app.paywall.PurchaseValidator
import jp.ralralia.network.client.RalraliaApi

/**
 * Creates the guest account update operation.
 */
internal object GuestUpdateModule {

    fun createGuestUpdater(ralraliaApi: RalraliaApi, guestUpdateOperation: SubscriptionSaver): PurchaseValidator {
        return PurchaseValidator(
            ralraliaApi = ralraliaApi,
            guestUpdateOperation = guestUpdateOperation
        )
    }
}
