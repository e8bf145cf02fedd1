package jp.ralralia.network.client.model

import annotations.JsonFieldName

/**
 * Holds the account list under the "accounts" JSON key.
 */
data class Accounts(
    @JsonFieldName("accounts") val accounts: List<Account>
)
