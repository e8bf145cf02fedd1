package app.account.store

import app.account2.GuestProfile
import app.auth3.SecureRealmProvider
import app.realm.copyObject
import app.realm.observeObject
import cb.a
import io.realm.Realm
import io.realm.RealmResults
import io.reactivex.rxjava3.core.Flowable
import Te.M
import Te.X
import Te.g_2
import Te.h_2
import Te.v

class LatestEntryRepository(private val realmAccessor: SecureRealmProvider) {

    /**
     * No sort is applied, so which profile counts as first is not fixed. It is emitted as a
     * detached copy.
     */
    fun observeLatestEntry(): Flowable<GuestProfile> =
            realmAccessor.flatMapRealm { realm ->
                observeObject(
                        realm.where(GuestProfile::class.java)
                                .findFirstAsync()
                ).map(realm::copyFromRealm)
            }

    /**
     * Opens a Realm for each key from realmAccessor.flow. The close block checks isClosed first,
     * so closing an already-closed Realm is skipped.
     */
    fun flowLatestEntry(): g_2<GuestProfile?> {
        val latestResults: g_2<RealmResults<GuestProfile>> =
                realmAccessor.flow
                        .X { key ->
                            val realm = Realm.getInstance(key)
                            v(
                                    a(
                                            realm.where(GuestProfile::class.java)
                                                    .findAllAsync()
                                    )
                                            .M { if (!realm.isClosed) realm.close() }
                            )
                        }
        // Maps each result set to a detached copy of its first entry.
        return object : g_2<GuestProfile?> {
            override suspend fun collect(collector: h_2<GuestProfile?>) {
                latestResults.collect(object : h_2<RealmResults<GuestProfile>> {
                    override suspend fun emit(value: RealmResults<GuestProfile>) {
                        // The first entry is copied before it is emitted, so collectors never hold
                        // an object managed by a Realm that this flow closes.
                        collector.emit(
                                value
                                        .first()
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
