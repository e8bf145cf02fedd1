package balances

import jp.ralralia.network.client.model.Group

/**
 * Both defaults mean nothing is collapsed until stored preferences arrive.
 */
data class BalancesPreferenceState(
    val transactionsCollapsed: Boolean = false,
    val groupsCollapsed: Set<Group> = emptySet()
)
