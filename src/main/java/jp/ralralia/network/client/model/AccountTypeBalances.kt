package jp.ralralia.network.client.model

import annotations.JsonFieldName

/**
 * Balances grouped by account type, one list per JSON key.
 */
data class AccountTypeBalances(
    @JsonFieldName("bank") val bank: List<AccountTypeBalance>,
    @JsonFieldName("credit_card") val creditCard: List<AccountTypeBalance>,
    @JsonFieldName("stock") val stock: List<AccountTypeBalance>,
    @JsonFieldName("stored_value") val storedValue: List<AccountTypeBalance>,
    @JsonFieldName("manual") val manual: List<AccountTypeBalance>,
)
