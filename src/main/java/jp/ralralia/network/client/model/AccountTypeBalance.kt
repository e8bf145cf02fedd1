package jp.ralralia.network.client.model

import annotations.JsonFieldName

import java.time.LocalDate

/**
 * Either balance may be null, which differs from a zero balance.
 */
data class AccountTypeBalance (

    @JsonFieldName("month")
    val month: LocalDate,

    @JsonFieldName("balance")
    val balance: kotlin.Double?,

    @JsonFieldName("balance_in_base")
    val balanceInBase: kotlin.Double?
) {

}
