package jp.ralralia.network.client.model

import T8.c_2

/**
 * The body is private, so it cannot be read back from outside this wrapper.
 */
data class CreateClaimRequest(
    @c_2("claim")
    private val claim: CreateClaimRequestBody,
)
