/*
 * Holds the account and its positions for the positions screen, starting empty.
 */
package jp.ralralia.ralralia.view.summary.positions

import com.airbnb.mvrx.MvRxState
import ui.accounts.AccountPositions

data class SummaryBalancesPositionsState(
    val data: AccountPositions = AccountPositions()
) : MvRxState
