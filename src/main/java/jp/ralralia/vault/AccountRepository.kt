/*
 * Copies a network account response into the local Realm store without blocking the caller.
 * saveAccount wraps the response in a transaction block that the provider runs, returning a
 * Completable for completion. The block updates only a stored account whose id matches, and
 * changes nothing when none matches.
 */
package jp.ralralia.vault

import app.account2.AccountEntity
import io.realm.Realm
import jp.ralralia.network.client.model.Account
import io.reactivex.rxjava3.core.Completable
import app.auth3.SecureRealmProvider

class AccountRepository(private val realmAccessor: SecureRealmProvider) {
    fun saveAccount(response: Account): Completable {
        // Work runs inside the provider's asynchronous transaction, so the caller must subscribe
        // to the returned Completable.
        return realmAccessor.runInTransactionAsync(SaveAccountBlock(response))
    }

    private class SaveAccountBlock(private val account: Account) : (Realm) -> Unit {
        override fun invoke(realm: Realm) {
            updateAccount(realm)
        }

        // Updates the stored account with the same id, if there is one.
        private fun updateAccount(realm: Realm) {
            val accountEntity = realm
                .where(AccountEntity::class.java)
                .equalTo("id", account.id)
                .findFirst() ?: return

            accountEntity.fillFromAccount(account)
        }
    }
}
