/*
 * Checks GroupBalanceViewModel.GroupSummaryMapper, which turns a base currency and a list of
 * stored AccountEntity rows into one summary. The summary holds the currency, the total, an
 * attention flag and the account groups with their ordered accounts. The helper fills each entity
 * from a network Account in the Bank group and then sets its active flag.
 */
package app.groupsummary

import app.account2.AccountEntity
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.Group
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

// The accounts of one balance group (a group card opens them): total and order from stored accounts.
class GroupSummaryMapperTest {
    private fun stored(id: Long, nickname: String, inBase: Double, active: Boolean = true) =
        AccountEntity().apply {
            fillFromAccount(Account(id = id, nickname = nickname, group = Group.Bank, currentBalanceInBase = inBase))
            isActive = active
        }

    @Test
    fun totalsTheGroupAndListsActiveAccountsFirstByLargerBalanceThenName() {
        // Total 100 + 300 + 200 + 100 = 700, so the inactive account still counts toward the sum.
        // Active accounts come first by balance, largest first: c (200), then a and b, tied at 100
        // and ordered by name. The inactive one comes last, giving ids 3, 4, 1, 2.
        val accounts = listOf(
            stored(1, "b", 100.0),
            stored(2, "dormant", 300.0, active = false),
            stored(3, "c", 200.0),
            stored(4, "a", 100.0),
        )
        val data = GroupBalanceViewModel.GroupSummaryMapper.apply("JPY" to accounts)
        assertEquals("JPY", data.baseCurrency)
        assertEquals(700.0, data.sumValue, 0.0)
        assertFalse(data.requiresAttention)
        // All four accounts are in the Bank group, so exactly one group comes out.
        val group = data.credentials.single() as AccountGroup
        assertEquals(listOf(3L, 4L, 1L, 2L), group.accounts.map { (it as AccountEntity).id })
    }

    @Test
    fun noAccountsGiveZeroAndNoGroups() {
        val data = GroupBalanceViewModel.GroupSummaryMapper.apply("JPY" to emptyList())
        assertEquals(0.0, data.sumValue, 0.0)
        assertEquals(0, data.credentials.size)
    }
}
