/*
 * Holds the subscription level and its update time from a validation reply, read from
 * "subscription_level" and "updated_at".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class ValidateSubscriptionResponseBody(

    @SerializedName("updated_at")
    @JvmField
    val updatedAt: OffsetDateTime,
    @SerializedName("subscription_level")
    @JvmField
    val subscriptionLevel: String
)
