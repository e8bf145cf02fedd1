package jp.ralralia.network.client.model

import json.JsonFieldName

/**
 * The object representing a list of historical balances for an [Account]
 */
data class AccountBalances(
  /**
   * The [AccountBalance] objects
   */
  @JsonFieldName("account_balances")
  val accountBalances: List<AccountBalance>
)
