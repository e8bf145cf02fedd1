/*
 * Keeps a Realm-stored copy of a remote Subscription. updateFrom writes every field from the
 * network model, and only the category, payment provider and level can be read back through
 * getters.
 */
package app.account2

import io.realm.RealmObject
import jp.ralralia.network.client.model.Subscription

open class SubscriptionEntity : RealmObject() {
    private var category: String? = null
    private var paymentProvider: String? = null
    private var subscriptionLevel: String? = null

    private var subscriptionInterval: String? = null
    private var subscriptionEnd: Long? = null
    private var trialExpiration: String? = null
    private var paymentSource: String? = null

    fun getCategory(): String? {
        return this.category
    }

    fun getPaymentProvider(): String? {
        return this.paymentProvider
    }

    fun getSubscriptionLevel(): String? {
        return this.subscriptionLevel
    }

    /**
     * Each let here is called without a safe call, so it runs on null too. Every field, category
     * included, takes the remote value, and a null in the source clears the stored one.
     */
    fun updateFrom(with: Subscription) {
        this.category = with.category
        with.subscriptionLevel.let { this.subscriptionLevel = it }
        with.subscriptionInterval.let { this.subscriptionInterval = it }
        with.subscriptionEnd.let { this.subscriptionEnd = it }
        with.trialExpiration.let { this.trialExpiration = it }
        with.paymentSource.let { this.paymentSource = it }
        with.paymentProvider.let { this.paymentProvider = it }
    }

}
