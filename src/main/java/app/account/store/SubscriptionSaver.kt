/*
 * Saves a subscription validation result. As an RxJava Function, it maps each response to a
 * Completable that, in an async Realm transaction, writes the response's updatedAt and
 * subscriptionLevel onto the first GuestProfile. updatedAt is converted through DateConverter
 * before it is written.
 */
package app.account.store

import app.account2.GuestProfile
import app.auth3.SecureRealmProvider
import app.util.ext.DateConverter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import jp.ralralia.network.client.model.ValidateSubscriptionResponse
import logging.Logger2

class SubscriptionSaver(private val realmAccessor: SecureRealmProvider) :
    Function<ValidateSubscriptionResponse, Completable> {

    override fun apply(response: ValidateSubscriptionResponse): Completable {
        return realmAccessor.runInTransactionAsync { realm ->
            Logger2.d("Guest from validate subscription: $response")
            val (updatedAt, subscriptionLevel) = response.data
            // Requires a GuestProfile row to exist; with none, the !! throws inside the
            // transaction.
            realm.where(GuestProfile::class.java).findFirst()!!.apply {
                setUpdatedAtValue(DateConverter.toDate(updatedAt))
                setSubscriptionLevelValue(subscriptionLevel)
            }
        }
    }
}
