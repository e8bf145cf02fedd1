/*
 * Analytics events for the balances screen's services card, each tagged with its account group;
 * the expansion event also records the panel state.
 */
package analytics

import app.enums.AccountGroup
import app.enums.PanelState
import jp.ralralia.network.client.model.Group

class BalancesServicesCardExpansionSelected(state: PanelState, group: AccountGroup) :
    AnalyticsEvent("state" to state.state, "account_group" to group.group)

class BalancesAddServiceEmptyCTASelected(group: AccountGroup) : AnalyticsEvent("account_group" to group.group) {
    companion object {
        /**
         * Converts the network Group to an AccountGroup before building the event.
         */
        fun from(group: Group) = BalancesAddServiceEmptyCTASelected(AccountGroup.fromGroup(group))
    }
}
