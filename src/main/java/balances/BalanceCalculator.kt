package balances

import app.account2.AccountEntity
import jp.ralralia.network.client.model.AccountStatus
import jp.ralralia.network.client.model.AccountType
import jp.ralralia.network.client.model.Group

/**
 * Pure calculator for balance and net worth computations.
 *
 * All account filtering and balance aggregation logic lives here.
 */
object BalanceCalculator {

    // Account types whose balances are left out of the net worth.
    private val excludedTypes = listOf(AccountType.Point)
    /**
     * Lets Java callers read the filter through a static getter.
     */
    @JvmStatic
    val accountFilter: (AccountEntity) -> Boolean = AccountFilter

    /**
     * Implementing Function1 lets this object go wherever an (AccountEntity) -> Boolean is
     * expected, while isEligibleAccount can still be called by name.
     */
    object AccountFilter: Function1<AccountEntity, Boolean> {
        /**
         * Filters accounts that should NOT be excluded from net worth calculations.
         *
         * An account is excluded if ANY of these conditions are true:
         * - Account type is CashWallet
         * - Account status is Closed
         * - Account group is Corporate
         *
         * @param account The account entity to check.
         * @return true if account is eligible, false if excluded.
         */
        fun isEligibleAccount(account: AccountEntity) =
            account.accountType != AccountType.CashWallet &&
                    account.accountStatus != AccountStatus.Closed &&
                    account.group != Group.Corporate
        override fun invoke(p1: AccountEntity): Boolean = isEligibleAccount(p1)
    }

    /**
     * Sums the base currency balances of the given accounts, skipping
     * accounts of the excluded types.
     */
    fun sumAmounts(accounts: List<AccountEntity>): Double =
        sumEligibleAmounts(accounts)

    private fun sumEligibleAmounts(accounts: List<AccountEntity>): Double =
        accounts.sumOf { account ->
            if (excludedTypes.contains(account.accountType)) {
                // An excluded account adds 0.0 rather than being dropped, so an empty list or a
                // list of only Point accounts sums to 0.0.
                return@sumOf 0.0
            }
            // For example, base balances 100.0 and 250.5 plus a Point account of 40.0 give 350.5.
            account.currentBalanceInBase
        }
}
