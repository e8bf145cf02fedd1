package app.sync

import app.account2.AccountBalanceEntry
import app.auth3.SecureRealmProvider
import app.realm.findOrCreate
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import jp.ralralia.network.client.RalraliaApi
import sa.b_2

class AccountBalanceSyncer(
    private val ralraliaApi: s9.a_2<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider
) {

    /**
     * Fetches the account's balances from the API and stores them in one Realm transaction.
     */
    fun syncBalances(accountId: Long): b_2 =
        ralraliaApi.get().client.getBalancesInAccount(accountId).c0 { it.accountBalances }
            .U { accountBalances -> realmAccessor.runInTransactionAsync { for (accountBalance in accountBalances) it.where<AccountBalanceEntry>().equalTo("id", accountBalance.id).findOrCreate { it.createObject<AccountBalanceEntry>(accountBalance.id) }.fromAccountBalance(accountBalance) } }
            .y {
                Zf.a_2.a.u(it, "Failed to sync account balances of $accountId.")
                true
            }
}
