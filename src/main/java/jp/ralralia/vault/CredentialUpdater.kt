package jp.ralralia.vault

import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import app.realm.findOrCreate
import io.reactivex.rxjava3.core.Completable
import javax.inject.Inject
import jp.ralralia.network.client.model.Credential

/**
 * Stores a credential that the server returned in Realm, creating its row when it is new.
 */
class CredentialUpdater @Inject constructor(private val realmAccessor: SecureRealmProvider) {
    fun update(credential: Credential): Completable =
        realmAccessor.runInTransactionAsync { realm ->
            realm.where(StoredCredential::class.java)
                .equalTo("id", credential.id)
                .findOrCreate { realm.createObject(StoredCredential::class.java, credential.id) }
                .updateFromCredential(credential)
        }
}
