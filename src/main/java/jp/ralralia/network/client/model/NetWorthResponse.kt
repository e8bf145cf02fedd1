/*
 * Wraps the monthly NetWorth entries together with the account type balances in one response.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NetWorthResponse(
    @SerializedName("net_worth")
    val netWorth: List<NetWorth>,
    @SerializedName("account_type_balances")
    val accountTypeBalances: AccountTypeBalances,
)
