package jp.ralralia.network.client.model

import T8.c_2

/**
 * The property is named data but annotated "guest". Renaming one does not change the other.
 */
data class ValidateSubscriptionResponse(

    @c_2("guest")
    @JvmField
    val data: ValidateSubscriptionResponseBody
)
