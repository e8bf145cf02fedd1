package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * The wrapper object representing a single historical balance for an [Account]
 */
data class AccountBalanceWrapper(
  /**
   * The [AccountBalance] object
   */
  @JsonFieldName("account_balance")
  val accountBalance: AccountBalance
)
