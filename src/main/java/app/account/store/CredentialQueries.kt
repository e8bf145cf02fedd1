/*
 * Builds Rx streams over StoredCredential records, each created inside
 * SecureRealmProvider.flatMapRealm with the realm it supplies. The by-id and all-records streams
 * wrap async queries in observeObject or observeResults, while the inactive count is computed once
 * each time the lambda runs and is emitted with Flowable.just.
 */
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
     * Counts the credentials whose status is none of three values. Unlike the other queries here,
     * this one runs synchronously and is not passed to observeResults.
     */
    fun observeInactive(): Flowable<Long> =
            realmAccessor.flatMapRealm { realm ->
                Flowable.just(
                        realm.where(StoredCredential::class.java)
                                .notEqualTo("status", "inactive.preselected")
                                .notEqualTo("status", "inactive")
                                .notEqualTo("status", "manual")
                                .count()
                )
            }

    /**
     * Matches on the id field and hands the async findFirst result to observeObject, so emissions
     * are managed objects rather than copies.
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
     * Returns every credential, unfiltered and unsorted, as live managed results rather than
     * copyFromRealm copies.
     */
    fun observeAll(): Flowable<RealmResults<StoredCredential>> =
            realmAccessor.flatMapRealm { realm ->
                observeResults(
                        realm.where(StoredCredential::class.java)
                                .findAllAsync()
                )
            }
}
