package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * Both fields are non-null. subscriptionLevel stays a raw String rather than an enum.
 */
data class ValidateSubscriptionResponseBody(

    @c_2("updated_at")
    @JvmField
    val updatedAt: OffsetDateTime,
    @c_2("subscription_level")
    @JvmField
    val subscriptionLevel: String
)
