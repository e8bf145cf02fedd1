/*
 * Deletes an account on the server and then from the local Realm. findAccountById checks the
 * network and calls deleteAccount; on each server emission it removes every local AccountEntity
 * with that id in an async Realm transaction.
 */
package ledger

import app.account2.AccountEntity
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Completable
import io.realm.Realm
import jp.ralralia.network.NoNetworkException
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.monitoring.NetworkMonitor
import jp.ralralia.vault.AccountByIdProvider
import javax.inject.Provider

class DeleteAccountOperation(
    private val networkMonitor: NetworkMonitor,
    private val ralraliaService: Provider<RalraliaService>,
    private val realmAccessor: SecureRealmProvider
) : AccountByIdProvider {

    override fun findAccountById(id: Long): Completable {
        // Offline calls fail at once with NoNetworkException, and no request is made.
        if (!networkMonitor.isNetworkAvailable()) {
            return Completable.error(NoNetworkException())
        }
        return ralraliaService.get().client
            .deleteAccount(id)
            .flatMapCompletable {
                // Local rows are removed only after the server call emits, so a failed remote
                // delete leaves the local account in place.
                realmAccessor.runInTransactionAsync { realm: Realm ->
                    realm.where(
                        AccountEntity::class.java
                    )
                        .equalTo("id", id)
                        .findAll()
                        .deleteAllFromRealm()
                }
            }
    }
}
