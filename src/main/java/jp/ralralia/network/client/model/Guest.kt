/*
 * Holds a user's account record, which Gson fills from the JSON keys named in SerializedName and
 * which Parcelize makes passable between Android components as a Parcelable.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import java.time.OffsetDateTime
import kotlinx.parcelize.Parcelize

/**
 * createdAt defaults to the time the object is constructed, and confirmedAt is kept as a raw
 * string while the other timestamps are OffsetDateTime; subscriptions has no SerializedName, so
 * Gson matches it by its field name.
 */
@Parcelize
data class Guest(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("created_at")
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    @SerializedName("updated_at")
    val updatedAt: OffsetDateTime? = null,
    @SerializedName("locale_identifier")
    val localeIdentifier: String? = null,
    @SerializedName("subscription_level")
    val subscriptionLevel: String = "",
    @SerializedName("payment_provider")
    val paymentProvider: String? = null,
    @SerializedName("confirmed_at")
    val confirmedAt: String? = null,
    @SerializedName("unconfirmed_email")
    val unconfirmedEmail: String? = null,
    @SerializedName("confirmation_sent_at")
    val confirmationSentAt: OffsetDateTime? = null,
    @SerializedName("base_currency")
    val baseCurrency: String = "",
    @SerializedName("country")
    val country: String = "",
    @SerializedName("intercom_user_hash")
    val intercomUserHash: String? = null,
    val subscriptions: List<Subscription> = emptyList()
) : Parcelable
