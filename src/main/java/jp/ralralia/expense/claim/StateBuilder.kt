/*
 * Turns a transaction list into an UnclaimedState. Unless the guest has full history, the list is
 * cut at the first dated or scheduled transaction that falls before the given month.
 */
package jp.ralralia.expense.claim

import hm.GuestDetails
import java.time.YearMonth
import lm.UnclaimedState
import zo.DatedTransaction
import zo.ScheduledTransaction
import zo.Transaction

internal class StateBuilder(
    private val guest: GuestDetails,
    private val isAutoMatchEnabled: Boolean,
    private val month: YearMonth
) : dj.i_2<List<Transaction>, UnclaimedState> {
    override fun apply(transactions: List<Transaction>): UnclaimedState {
        // Without full history only transactions from the given month on are shown
        val index = when {
            guest.hasFullHistory -> -1
            else -> transactions.indexOfFirst {
                when (it) {
                    is DatedTransaction -> YearMonth.from(it.date) < month
                    is ScheduledTransaction -> YearMonth.from(it.date) < month
                    else -> false
                }
            }
        }
        val truncated = when {
            index != -1 -> transactions.take(index)
            else -> transactions
        }

        return UnclaimedState(
            truncated,
            guest.name, guest.hasFullHistory, isAutoMatchEnabled
        )
    }

}
