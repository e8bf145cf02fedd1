package jp.ralralia.network.client.model

import T8.c_2

/**
 * Wraps a single Claim under the "claim" key rather than a bare object.
 */
data class ClaimResponse(
    @c_2("claim")
    val claim: Claim,
)
