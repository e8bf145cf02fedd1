package jp.ralralia.network.client.model

import annotations.JsonFieldName

/**
 * Holds a single account under the "account" JSON key.
 */
data class AccountWrapper(@JsonFieldName("account") val account: Account)
