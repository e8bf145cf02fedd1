package jp.ralralia.network.client.model

import T8.c_2

/**
 * Request body with one flag, whose JSON key differs from the property name.
 */
data class RefreshRequest(
    @c_2("return_reject_reason")
    val returnRejectionReason: Boolean
)
