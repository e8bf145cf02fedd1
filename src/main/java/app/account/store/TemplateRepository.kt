package app.account.store

import app.account2.NotificationPreferenceRecord
import app.auth3.SecureRealmProvider
import ext.asObjectObservable
import ext.asResultsObservable
import io.reactivex.Observable
import io.realm.Sort

class TemplateRepository(private val realmAccessor: SecureRealmProvider) {
    fun findTemplate(
        templateUri: String,
        honorAsync: Boolean = true
    ): Observable<NotificationPreferenceRecord> {
        // With honorAsync, emits a detached copy. Otherwise emits the managed object, which stays
        // bound to this Realm instance and its thread.
        return realmAccessor.flatMapRealm { realm ->
             realm.where(NotificationPreferenceRecord::class.java)
                .apply {
                    // Exact match on templateUri. Only the first matching record is emitted.
                    equalTo("templateUri", templateUri)
                }.findFirstAsync().asObjectObservable().map {
                    if (honorAsync) realm.copyFromRealm(it) else it
                }
        }
    }


    fun findAllTemplates(): Observable<List<NotificationPreferenceRecord>> {
        return realmAccessor.flatMapRealm { realm ->
            realm.where(NotificationPreferenceRecord::class.java).sort("title", Sort.DESCENDING).findAllAsync().asResultsObservable().map {
                realm.copyFromRealm(it)
            }
        }
    }

}
