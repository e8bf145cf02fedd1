/*
 * Exposes the first GuestProfile record both as an Rx stream and as a coroutine Flow, and both
 * paths emit detached copies rather than managed objects. The Flowable path runs inside
 * flatMapRealm and copies each emission with copyFromRealm. The Flow path opens its own Realm for
 * each key from realmAccessor.flow, observes all GuestProfile results, and copies the first one
 * with copyObject.
 */
package app.account.store

import app.account2.GuestProfile
import app.auth3.SecureRealmProvider
import app.realm.copyObject
import app.realm.observeObject
import app.realm.observeResults
import io.realm.Realm
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.reactive.asFlow

class LatestEntryRepository(private val realmAccessor: SecureRealmProvider) {

    fun observeLatestEntry(): Flowable<GuestProfile> =
            realmAccessor.flatMapRealm { realm ->
                observeObject(
                        realm.where(GuestProfile::class.java)
                                .findFirstAsync()
                ).map(realm::copyFromRealm)
            }

    fun flowLatestEntry(): Flow<GuestProfile?> {
        // flatMapLatest drops the previous key's stream when a new key arrives, and doFinally then
        // closes the realm that key opened; the isClosed check keeps an already closed realm from
        // being closed a second time.
        val latestResults: Flow<RealmResults<GuestProfile>> =
                realmAccessor.flow
                        .flatMapLatest { key ->
                            val realm = Realm.getInstance(key)
                            (
                                    observeResults(
                                            realm.where(GuestProfile::class.java)
                                                    .findAllAsync()
                                    )
                                            .doFinally { if (!realm.isClosed) realm.close() }
                            ).asFlow()
                        }
        // Maps each result set to a detached copy of its first entry.
        return object : Flow<GuestProfile?> {
            override suspend fun collect(collector: FlowCollector<GuestProfile?>) {
                latestResults.collect(object : FlowCollector<RealmResults<GuestProfile>> {
                    override suspend fun emit(value: RealmResults<GuestProfile>) {
                        // An empty result set emits null rather than skipping the emission, so
                        // collectors see when the last entry disappears.
                        collector.emit(
                                value
                                        .firstOrNull()
                                        ?.let { entry ->
                                            copyObject(entry, value.realm)
                                        }
                        )
                    }
                })
            }
        }
    }
}
