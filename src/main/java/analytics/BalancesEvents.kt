/*
 * Analytics events for the balances screen's transactions; the card expansion event records its
 * panel state.
 */
package analytics

import app.enums.PanelState

object BalancesTransactionSelected : AnalyticsEvent()

object BalancesAllTransactionsSelected : AnalyticsEvent()

class BalancesTransactionsCardExpansionSelected(state: PanelState) : AnalyticsEvent("state" to state.state)
