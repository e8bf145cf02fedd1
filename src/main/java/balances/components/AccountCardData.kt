package balances.components

import jp.ralralia.network.client.model.Group

/**
 * accounts defaults to empty, so a card needs only title and group.
 */
data class AccountCardData(
    val title: Int,
    val accounts: List<Any> = emptyList(),
    val group: Group,
)
