package balances

import jp.ralralia.network.client.model.Group

/**
 * Defaults mean everything expanded: an empty set collapses no group.
 */
data class BalancesPreferenceState(
    val transactionsCollapsed: Boolean = false,
    val groupsCollapsed: Set<Group> = emptySet(),
)
