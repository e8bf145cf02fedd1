/*
 * Fetches an account's balances from the remote client and upserts each one into the local Realm
 * by balance id, all inside one asynchronous transaction.
 */
package app.sync

import app.account2.AccountBalanceEntry
import app.auth3.SecureRealmProvider
import app.realm.findOrCreate
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import jp.ralralia.network.client.RalraliaApi
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class AccountBalanceSyncer(
    private val ralraliaApi: Lazy<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider
) {

    /**
     * Only balances in the response are written, as new or updated rows; stored balances missing
     * from the response are left as they are.
     */
    fun syncBalances(accountId: Long): Completable =
        ralraliaApi.get().client.getBalancesInAccount(accountId).map { it.accountBalances }
            .flatMapCompletable { accountBalances -> realmAccessor.runInTransactionAsync { for (accountBalance in accountBalances) it.where<AccountBalanceEntry>().equalTo("id", accountBalance.id).findOrCreate { it.createObject<AccountBalanceEntry>(accountBalance.id) }.update(accountBalance) } }
            .onErrorComplete {
                Timber.w(it, "Failed to sync account balances of $accountId.")
                // Returning true turns every error from the fetch or the write into normal
                // completion after logging, so the caller's chain never fails here.
                true
            }
}
