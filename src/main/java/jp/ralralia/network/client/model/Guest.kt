package jp.ralralia.network.client.model

import T8.c_2
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * createdAt defaults to the moment of construction, so two instances built from defaults rarely
 * compare equal. Absent required strings default to empty; optional fields default to null.
 */
@Parcelize
data class Guest(
    @c_2("id")
    val id: Long = 0,
    @c_2("email")
    val email: String = "",
    @c_2("uid")
    val uid: String = "",
    @c_2("created_at")
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    @c_2("updated_at")
    val updatedAt: OffsetDateTime? = null,
    @c_2("locale_identifier")
    val localeIdentifier: String? = null,
    @c_2("subscription_level")
    val subscriptionLevel: String = "",
    @c_2("payment_provider")
    val paymentProvider: String? = null,
    @c_2("confirmed_at")
    val confirmedAt: String? = null,
    @c_2("unconfirmed_email")
    val unconfirmedEmail: String? = null,
    @c_2("confirmation_sent_at")
    val confirmationSentAt: OffsetDateTime? = null,
    @c_2("base_currency")
    val baseCurrency: String = "",
    @c_2("country")
    val country: String = "",
    @c_2("intercom_user_hash")
    val intercomUserHash: String? = null,
    val subscriptions: List<Subscription> = emptyList()
) : Parcelable
