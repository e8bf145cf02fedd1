package jp.ralralia.network.client.model

import T8.c_2

/**
 * netWorth may hold many monthly entries; accountTypeBalances is one required, non-null object.
 */
data class NetWorthResponse(
    @c_2("net_worth")
    val netWorth: List<NetWorth>,
    @c_2("account_type_balances")
    val accountTypeBalances: AccountTypeBalances,
)
