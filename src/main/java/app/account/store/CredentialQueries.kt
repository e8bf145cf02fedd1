package app.account.store

import app.account2.StoredCredential
import app.auth3.SecureRealmProvider
import app.realm.observeObject
import app.realm.observeResults
import io.realm.RealmResults
import sa.i_2

class CredentialQueries(
        private val realmAccessor: SecureRealmProvider
) {

    /**
     * Selects three status values. Unlike the other queries here, this one runs synchronously and
     * is not passed to observeResults.
     */
    fun observeInactive(): i_2<RealmResults<StoredCredential>> =
            realmAccessor.observeRealm { realm ->
                i_2.K(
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
    fun observeById(id: Long): i_2<StoredCredential> =
            realmAccessor.observeRealm { realm ->
                observeObject(
                        realm.where(StoredCredential::class.java)
                                .p("id", id)
                                .findFirstAsync()
                )
            }

    /**
     * Every credential, unfiltered and still managed.
     */
    fun observeAll(): i_2<RealmResults<StoredCredential>> =
            realmAccessor.observeRealm { realm ->
                observeResults(
                        realm.where(StoredCredential::class.java)
                                .findAllAsync()
                )
            }
}
