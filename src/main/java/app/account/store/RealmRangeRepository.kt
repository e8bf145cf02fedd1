/*
 * Streams the SpendingSummary rows of one range whose amount is above zero, smallest amount first.
 */
package app.account.store

import app.account2.SpendingSummary
import app.auth3.SecureRealmProvider
import io.realm.Sort
import io.reactivex.rxjava3.core.Observable
import app.realm.RealmObjects

class RealmRangeRepository(private val realmAccessor: SecureRealmProvider) {

    /**
     * The rows are passed on without copyFromRealm, unlike in the other repositories. The map only
     * widens the emitted type to List.
     */
    fun getByRangeId(rangeId: Long): Observable<List<SpendingSummary>> {
        return realmAccessor.flatMapRealm { realm ->
            realm.where(SpendingSummary::class.java)
                .equalTo("rangeId", rangeId)
                .greaterThan("amount", 0.0)
                .sort("amount", Sort.ASCENDING)
                .findAllAsync()
                .let { query ->
                    RealmObjects.observeResults(query)
                        .map<List<SpendingSummary>> { it }
                }
        }.toObservable()
    }

}
