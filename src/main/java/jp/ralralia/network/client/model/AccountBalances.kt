package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * The object representing a list of historical balances for an [Account]
 */
data class AccountBalances(
  /**
   * The [AccountBalance] objects
   */
  @SerializedName("account_balances")
  val accountBalances: List<AccountBalance>
)
