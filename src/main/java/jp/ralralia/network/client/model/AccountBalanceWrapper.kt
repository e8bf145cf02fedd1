package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * The wrapper object representing a single historical balance for an [Account]
 */
data class AccountBalanceWrapper(
  /**
   * The [AccountBalance] object
   */
  @SerializedName("account_balance")
  val accountBalance: AccountBalance
)
