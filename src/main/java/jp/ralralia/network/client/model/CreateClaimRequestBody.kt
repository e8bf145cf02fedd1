package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate

/**
 * claimDescription is keyed "description", and transactions holds plain ids, not
 * ClaimTransactions.
 */
data class CreateClaimRequestBody(
    @c_2("date")
    val date: LocalDate,
    @c_2("description")
    val claimDescription: String,
    @c_2("transaction_ids")
    val transactions: List<Long>,
)
