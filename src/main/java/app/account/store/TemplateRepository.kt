/*
 * Observes NotificationPreferenceRecord rows in Realm and exposes them as RxJava 2 Observables,
 * bridging from the Publisher that flatMapRealm returns with fromPublisher. findTemplate watches
 * the first record whose templateUri matches, and findAllTemplates watches all records sorted by
 * title in descending order.
 */
package app.account.store

import app.account2.NotificationPreferenceRecord
import app.auth3.SecureRealmProvider
import app.realm.observeObject
import app.realm.observeResults
import io.reactivex.Observable
import io.realm.Sort

class TemplateRepository(private val realmAccessor: SecureRealmProvider) {
    fun findTemplate(
        templateUri: String,
        honorAsync: Boolean = true
    ): Observable<NotificationPreferenceRecord> {
        return Observable.fromPublisher(realmAccessor.flatMapRealm { realm ->
             observeObject(realm.where(NotificationPreferenceRecord::class.java)
                .apply {
                    equalTo("templateUri", templateUri)
                }.findFirstAsync()).map {
                    // With honorAsync false, the managed Realm object is emitted as is instead of
                    // a copyFromRealm copy.
                    if (honorAsync) realm.copyFromRealm(it) else it
                }
        })
    }


    fun findAllTemplates(): Observable<List<NotificationPreferenceRecord>> {
        return Observable.fromPublisher(realmAccessor.flatMapRealm { realm ->
            observeResults(realm.where(NotificationPreferenceRecord::class.java).sort("title", Sort.DESCENDING).findAllAsync()).map {
                // Each emitted result list is replaced by an unmanaged copy from copyFromRealm.
                realm.copyFromRealm(it)
            }
        })
    }

}
