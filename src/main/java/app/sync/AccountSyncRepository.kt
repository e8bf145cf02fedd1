/*
 * Mirrors remote accounts into the local Realm. syncAccount upserts one account, sets its active
 * flag and links its owning credential; removeAccounts prunes stored accounts missing from a given
 * list. Both run as asynchronous transactions and only log failures, so the caller's chain still
 * completes.
 */
package app.sync

import app.account2.AccountEntity
import app.account2.GuestProfile
import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import app.realm.findOrCreate
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import jp.ralralia.network.client.model.Account
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class AccountSyncRepository(
    private val realmAccessor: SecureRealmProvider
) {

    fun syncAccount(account: Account): Completable =
        realmAccessor.runInTransactionAsync {
            // The `!!` throws when no GuestProfile is stored; that error reaches onErrorComplete
            // below and is only logged.
            val guestBaseCurrency = it.where<GuestProfile>().findFirst()!!.getBaseCurrencyText()
            val accountEntity = it.where<AccountEntity>()
                .equalTo("id", account.id)
                .findOrCreate { it.createObject<AccountEntity>(account.id) }
            accountEntity.fillFromAccount(account)
            // Only an account in the guest's base currency is active; for example, EUR against a
            // JPY base gives false.
            accountEntity.setActive(accountEntity.currency == guestBaseCurrency)
            // A missing credential row is created with just its id, so the owner link always
            // points to a row.
            accountEntity.setOwner(
                it.where<StoredCredential>()
                    .equalTo("id", account.credentialId)
                    .findOrCreate { it.createObject<StoredCredential>(account.credentialId) }
            )
        }.onErrorComplete {
            Timber.w(it, "Failed to sync account ${account.id}.")
            true
        }

    // Deletes every stored account whose id is not among the given accounts.
    fun removeAccounts(accounts: List<Account>): Completable =
        realmAccessor.runInTransactionAsync {
            it.where<AccountEntity>()
                .run {
                    // Each notEqualTo adds an ANDed condition to the same query. With stored ids
                    // 1, 2 and 3 and given ids 1 and 3, only 2 is deleted. An empty list adds no
                    // condition, so every account is deleted.
                    accounts.map { notEqualTo("id", it.id) }
                    findAll()
                }
                .deleteAllFromRealm()
        }.onErrorComplete {
            Timber.w(it, "Failed to delete accounts.")
            true
        }
}
