/*
 * Validates a purchase with the server, then passes the response to the subscription saver, so
 * both steps form one Completable.
 */
package app.paywall

import app.account.store.SubscriptionSaver
import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.ValidateSubscriptionRequest

class PurchaseValidator(
    private val ralraliaApi: RalraliaApi,
    private val guestUpdateOperation: SubscriptionSaver
) {
    fun validatePurchase2(request: ValidateSubscriptionRequest): Completable {
        // Only the first response is used; an empty stream fails with NoSuchElementException.
        return ralraliaApi.client.validatePurchase(request)
            .firstOrError()
            .flatMapCompletable(guestUpdateOperation)
    }
}
