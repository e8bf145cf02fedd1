package balances

import app.account2.AccountEntity
import app.account2.TransactionEntity
import jp.ralralia.network.client.model.Group

/**
 * Immutable state for balances screen.
 * Defaults describe an empty screen: no accounts, zero net worth, no transactions.
 *
 * @property baseCurrency User's base currency (e.g., "EUR", "USD").
 * @property accounts Accounts grouped by account group.
 * @property netWorth Total net worth across the listed accounts.
 * @property latestTransactions Latest transactions.
 */
data class BalancesState(
    val baseCurrency: String = "JPY",
    val accounts: Map<Group, List<AccountEntity>> = emptyMap(),
    val netWorth: Double = 0.0,
    val latestTransactions: List<TransactionEntity> = emptyList()
)
