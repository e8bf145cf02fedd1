package balances

/**
 * Defaults describe an empty screen: no accounts, zero net worth, no transactions.
 */
data class BalancesState(
    val baseCurrency: String = "JPY",
    val accounts: Map<Group, List<Account>> = emptyMap(),
    val netWorth: Double = 0.0,
    val latestTransactions: List<Transaction> = emptyList()
)
