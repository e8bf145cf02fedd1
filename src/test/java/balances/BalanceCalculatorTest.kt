/*
 * Checks BalanceCalculator's account filter and sum over AccountEntity rows filled from server
 * Account models.
 */
package balances

import app.account2.AccountEntity
import jp.ralralia.network.client.model.Account
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Group
import org.junit.Assert.assertEquals
import org.junit.Test

// Net worth of the balances tab from stored accounts, as synced from the server.
class BalanceCalculatorTest {
    /**
     * Accounts are open unless a status is given.
     */
    private fun stored(id: Long, type: AccountType, group: Group, inBase: Double, status: AccountStatus = AccountStatus.Open) =
        AccountEntity().apply {
            fillFromAccount(Account(id = id, accountType = type, group = group, status = status, currentBalanceInBase = inBase))
        }

    @Test
    fun netWorthLeavesOutCashWalletsClosedAndCorporateAccountsAndCountsPointsAsZero() {
        val accounts = listOf(
            stored(1, AccountType.Bank, Group.Bank, 100.0),
            stored(2, AccountType.CreditCard, Group.CreditCard, -30.5),
            stored(3, AccountType.Point, Group.Point, 40.0),
            stored(4, AccountType.CashWallet, Group.Other, 999.0),
            stored(5, AccountType.Bank, Group.Bank, 500.0, AccountStatus.Closed),
            stored(6, AccountType.Bank, Group.Corporate, 1000.0),
        )
        // Keeps the bank, card and point accounts (ids 1 to 3) and drops the cash wallet, the
        // closed bank and the corporate-group bank.
        val listed = accounts.filter(BalanceCalculator.accountFilter)
        assertEquals(listOf(1L, 2L, 3L), listed.map { it.id })
        // 100 + (-30.5) + 0 for the point account = 69.5; its 40 is not added.
        assertEquals(69.5, BalanceCalculator.sumAmounts(listed), 0.0)
    }

    @Test
    fun noAccountsOrOnlyPointsMakeZero() {
        assertEquals(0.0, BalanceCalculator.sumAmounts(emptyList()), 0.0)
        // A lone point account sums to 0, the same as no accounts at all.
        assertEquals(0.0, BalanceCalculator.sumAmounts(listOf(stored(3, AccountType.Point, Group.Point, 40.0))), 0.0)
    }
}
