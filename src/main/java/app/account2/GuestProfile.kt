/*
 * Holds a Realm-persisted guest profile keyed by guestRecordId, filled from a network Guest
 * through updateFromGuest and read through getter properties and functions. The key stays -1 until
 * the first update copies the guest's id, and later updates keep it. Each update overwrites the
 * other fields except country, and rebuilds the subscription list from the guest's subscriptions.
 */
package app.account2

import app.institution.DateSource.now
import app.util.ext.toDate
import app.util.toNonNullDate
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date
import jp.ralralia.database.model.support.SubscriptionLevel
import jp.ralralia.network.client.model.Guest

open class GuestProfile() : RealmObject() {
    @PrimaryKey
    private var guestRecordId: Long = -1

    private var email: String? = null
    private var createdAt: Date = now()
    private var updatedAt: Date? = null
    private var localeIdentifier: String? = null
    private var uid: String? = null
    private var subscriptionLevel: String? = null
    private var paymentProvider: String? = null
    private var confirmedAt: String? = null
    private var unconfirmedEmail: String? = null
    private var confirmationSentAt: Date? = null
    /**
     * These defaults only hold for new objects: updateFromGuest replaces baseCurrency with
     * whatever the guest carries, while country is never assigned by the code here.
     */
    private var baseCurrency: String? = "JPY"
    private var intercomUserHash: String? = null
    private var country: String? = "JP"

    private var subscriptions: RealmList<SubscriptionEntity> = RealmList()

    fun getBaseCurrencyText() = baseCurrency
    val guestRecordIdValue: Long
        get() = guestRecordId

    fun getConfirmedAtValue() = confirmedAt
    fun setUpdatedAtValue(up: Date?) {
        updatedAt = up
    }

    val uidValue: String?
        get() = uid
    val emailAddress: String?
        get() = email
    val unconfirmedEmailValue: String?
        get() = unconfirmedEmail
    val subscriptionList: io.realm.RealmList<SubscriptionEntity>?
        get() = subscriptions
    val intercomHash: String?
        get() = intercomUserHash
    /**
     * A null stored level falls back to SubscriptionLevel.Free, and a non-null one is mapped
     * through fromRawValue.
     */
    val subscriptionLevelEnum
        get() = subscriptionLevel?.let { SubscriptionLevel.fromRawValue(it) } ?: SubscriptionLevel.Free

    val createdAtValue: Date
        get() = createdAt
    fun setSubscriptionLevelValue(level: String?) {
        subscriptionLevel = level
    }

    fun updateFromGuest(with: Guest) {
        // Only an unbound profile, marked by -1, takes the guest's id; a key that is already set
        // is kept.
        if (guestRecordId == (-1).toLong()) guestRecordId = with.id
        email = with.email
        createdAt = with.createdAt.toNonNullDate()
        updatedAt = with.updatedAt?.toDate()
        localeIdentifier = with.localeIdentifier
        uid = with.uid
        subscriptionLevel = with.subscriptionLevel
        paymentProvider = with.paymentProvider
        confirmedAt = with.confirmedAt
        unconfirmedEmail = with.unconfirmedEmail
        confirmationSentAt = with.confirmationSentAt?.toNonNullDate()
        baseCurrency = with.baseCurrency
        intercomUserHash = with.intercomUserHash

        // replace the stored subscriptions with the guest's current ones
        subscriptions.apply {
            clear()
            // Each network subscription becomes a fresh SubscriptionEntity filled through its
            // updateFrom.
            addAll(with.subscriptions.map { sub -> SubscriptionEntity().also { it.updateFrom(sub) } })
        }

    }
}
