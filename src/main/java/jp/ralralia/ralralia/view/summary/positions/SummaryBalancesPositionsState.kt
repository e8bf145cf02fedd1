package jp.ralralia.ralralia.view.summary.positions

import com.airbnb.mvrx.MvRxState

/**
 * The default lets the state be built with no arguments before any data has loaded.
 */
data class SummaryBalancesPositionsState(
    val data: SummaryBalancesPositionsViewData = SummaryBalancesPositionsViewData()
) : MvRxState
