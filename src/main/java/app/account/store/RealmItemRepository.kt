/*
 * Observes CategorySpendingRange rows through realmAccessor and emits detached copies of them.
 */
package app.account.store

import app.account2.CategorySpendingRange
import app.auth3.SecureRealmProvider
import io.realm.Sort
import io.reactivex.rxjava3.core.Observable
import app.realm.RealmObjects

class RealmItemRepository(private val realmAccessor: SecureRealmProvider) {

    fun getAllSorted(): Observable<List<CategorySpendingRange>> {
        return realmAccessor.flatMapRealm { realm ->
            val query = realm.where(CategorySpendingRange::class.java)
                .sort("id", Sort.ASCENDING)
                .findAllAsync()
            // Result sets whose size is not exactly five are dropped, so nothing is emitted until
            // five ranges exist.
            RealmObjects.observeResults(query)
                .filter { it.size == 5 }
                .map { realm.copyFromRealm(it) }
        }.toObservable()
    }

    fun getById(id: Long): Observable<CategorySpendingRange> {
        return realmAccessor.flatMapRealm { realm ->
            val query = realm.where(CategorySpendingRange::class.java)
                .equalTo("id", id)
                .findAllAsync()

            // An empty match is skipped rather than treated as an error, so the stream waits until
            // a row with this id appears.
            RealmObjects.observeResults(query)
                .filter { it.isNotEmpty() }
                .map { realm.copyFromRealm(it.first()) }
        }.toObservable()
    }
}
