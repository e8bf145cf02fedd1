package jp.ralralia.network.client.model

import T8.c_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * subscriptionEnd is a number but trialExpiration stays text, so the two expiry times are handled
 * differently.
 */
@Parcelize
data class Subscription(
    val category: String,
    @c_2("subscription_level")
    val subscriptionLevel: String,
    @c_2("subscription_interval")
    val subscriptionInterval: String?,

    @c_2("subscription_period_ends_at")
    val subscriptionEnd: Long?,
    @c_2("subscription_trial_expires_at")
    val trialExpiration: String?,
    @c_2("payment_source")
    val paymentSource: String?,
    @c_2("payment_provider")
    val paymentProvider: String?
) : Parcelable
