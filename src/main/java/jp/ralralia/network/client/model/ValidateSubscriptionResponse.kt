/*
 * Reads the JSON "guest" object into the field named data.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class ValidateSubscriptionResponse(

    @SerializedName("guest")
    @JvmField
    val data: ValidateSubscriptionResponseBody
)
