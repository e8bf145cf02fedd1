/*
 * Compares stored credentials with the server's list by id and deletes the others in one
 * asynchronous write transaction.
 */
package app.sync

import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import io.reactivex.rxjava3.core.Completable
import jp.ralralia.network.client.model.Credential

/**
 * Removes the stored credentials that the server no longer lists.
 */
class CredentialDeleter(private val realmAccessor: SecureRealmProvider) {

    /**
     * Example: the server lists ids 1 and 3 and the store holds 1, 2 and 3, so only 2 is deleted.
     * An empty list deletes every stored credential.
     */
    fun deleteCredentials(credentials: List<Credential>): Completable =
        realmAccessor.runInTransactionAsync { realm ->
            val kept = credentials.map { it.id }.toSet()
            realm.where(StoredCredential::class.java).findAll()
                .filter { it.getRecordIdValue() !in kept }
                .forEach { it.deleteFromRealm() }
        }
}
