/*
 * Subscription details that Gson fills from snake_case keys and that @Parcelize makes passable
 * between Android components. Only category and subscriptionLevel are non-null, and category is
 * matched by its own field name.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Subscription(
    val category: String,
    @SerializedName("subscription_level")
    val subscriptionLevel: String,
    @SerializedName("subscription_interval")
    val subscriptionInterval: String?,

    @SerializedName("subscription_period_ends_at")
    val subscriptionEnd: Long?,
    @SerializedName("subscription_trial_expires_at")
    val trialExpiration: String?,
    @SerializedName("payment_source")
    val paymentSource: String?,
    @SerializedName("payment_provider")
    val paymentProvider: String?
) : Parcelable
