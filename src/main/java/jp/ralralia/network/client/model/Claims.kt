package jp.ralralia.network.client.model

import T8.c_2

/**
 * The claims list defaults to empty when no value is given.
 */
data class Claims(
    @c_2("claims")
    val claims: List<Claim> = emptyList(),
)
