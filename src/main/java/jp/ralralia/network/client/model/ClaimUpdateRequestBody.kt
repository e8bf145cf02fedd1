package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate

/**
 * Only transactionIds is annotated; description and date carry no annotation, unlike the create
 * body.
 */
class ClaimUpdateRequestBody(
    val description: String,
    val date: LocalDate,
    @c_2("transaction_ids")
    val transactionIds: List<Long>,
)
