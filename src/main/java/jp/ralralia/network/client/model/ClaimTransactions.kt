package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds only the transaction id; no other transaction fields are kept.
 */
data class ClaimTransactions(
    @c_2("id")
    val id: Long,
)
