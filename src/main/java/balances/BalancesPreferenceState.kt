package balances

import jp.ralralia.network.client.model.Group

/**
 * Defaults mean everything expanded: an empty set collapses no group, and nothing is collapsed
 * until stored preferences arrive.
 */
data class BalancesPreferenceState(
    val transactionsCollapsed: Boolean = false,
    val groupsCollapsed: Set<Group> = emptySet(),
)
