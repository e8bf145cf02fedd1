/*
 * Carries package name, subscription ID and token; @JvmField exposes them as public fields.
 */
package jp.ralralia.network.client.model

class ValidateSubscriptionRequest(

    @JvmField
    val packageName: String,
    @JvmField
    val subscriptionId: String,
    @JvmField
    val token: String
)
