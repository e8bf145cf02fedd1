/*
 * Immutable snapshot the expense tab publishes: currency, subscription flag, claims, expense
 * transactions, auto-match count and total.
 */
package expense

import app.account2.ClaimEntity
import app.account2.TransactionEntity

data class ExpenseTabState(
        val currency: String,
        val isSubscribed: Boolean,
        val claims: List<ClaimEntity>,
        val transactions: List<TransactionEntity>,
        val autoMatchedCount: Int,
        val isAutoMatchedEnabled: Boolean,
        val totalAmount: Double,
)
