package app.account.store

import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import app.realm.observeObject
import app.realm.observeResults
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Flowable

class CredentialQueries(
        private val realmAccessor: SecureRealmProvider
) {

    /**
     * Selects three status values. Unlike the other queries here, this one runs synchronously and
     * is not passed to observeResults.
     */
    fun observeInactive(): Flowable<RealmResults<StoredCredential>> =
            realmAccessor.flatMapRealm { realm ->
                Flowable.just(
                        realm.where(StoredCredential::class.java)
                                .R("status", "inactive.preselected")
                                .R("status", "inactive")
                                .R("status", "manual")
                                .g()
                )
            }

    /**
     * Emits the managed object, not a copy.
     */
    fun observeById(id: Long): Flowable<StoredCredential> =
            realmAccessor.flatMapRealm { realm ->
                observeObject(
                        realm.where(StoredCredential::class.java)
                                .equalTo("id", id)
                                .findFirstAsync()
                )
            }

    /**
     * Every credential, unfiltered and still managed.
     */
    fun observeAll(): Flowable<RealmResults<StoredCredential>> =
            realmAccessor.flatMapRealm { realm ->
                observeResults(
                        realm.where(StoredCredential::class.java)
                                .findAllAsync()
                )
            }
}
