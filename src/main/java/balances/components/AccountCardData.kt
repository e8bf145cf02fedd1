/*
 * Holds a display title, a list of accounts that defaults to empty, and a group.
 */
package balances.components

import app.account2.AccountEntity
import jp.ralralia.network.client.model.Group

data class AccountCardData(
    val title: Int,
    val accounts: List<AccountEntity> = emptyList(),
    val group: Group,
)
