package app.realm

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmObject
import io.realm.RealmQuery
import io.realm.RealmResults
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable

/**
 * Realm results and objects as Rx streams: each emits the current value, then again after every
 * transaction committed to its realm, until it is cancelled. Objects are emitted while they stay
 * valid; an async query that found no object emits nothing.
 */
object RealmObjects {
    fun <T> observeResults(results: RealmResults<T>): Flowable<RealmResults<T>> =
        Flowable.create({ emitter ->
            val listener = RealmChangeListener<RealmResults<T>> { emitter.onNext(it) }
            results.addChangeListener(listener)
            emitter.setCancellable { results.removeChangeListener(listener) }
            emitter.onNext(results)
        }, BackpressureStrategy.LATEST)

    fun <T : RealmModel> observeObject(obj: T?): Flowable<T> {
        if (obj == null) return Flowable.never()
        return Flowable.create({ emitter ->
            val realmObject = obj as RealmObject
            val listener = RealmChangeListener<T> { if (realmObject.isValid) emitter.onNext(it) }
            realmObject.addChangeListener(listener)
            emitter.setCancellable { realmObject.removeChangeListener(listener) }
            if (realmObject.isValid) emitter.onNext(obj)
        }, BackpressureStrategy.LATEST)
    }

    /** A detached copy that stays readable after the realm is closed. */
    fun <T : RealmModel> copyOf(obj: T, realm: Realm): T = realm.copyFromRealm(obj)

    fun <T : RealmModel> unmanagedCopy(obj: T, realm: Realm): T = realm.copyFromRealm(obj)
}

fun <T> observeResults(results: RealmResults<T>): Flowable<RealmResults<T>> =
    RealmObjects.observeResults(results)

fun <T : RealmModel> observeObject(obj: T?): Flowable<T> = RealmObjects.observeObject(obj)

fun <T : RealmModel> copyObject(obj: T, realm: Realm): T = realm.copyFromRealm(obj)

fun <T> RealmResults<T>.asStream(): Flowable<RealmResults<T>> = RealmObjects.observeResults(this)

/** The results as an RxJava 2 stream, for the callers on that generation. */
fun <T> RealmResults<T>.asObservable(): io.reactivex.Observable<RealmResults<T>> =
    io.reactivex.Observable.fromPublisher(RealmObjects.observeResults(this))

fun <T : RealmModel> T.observeChanges(): io.reactivex.Observable<T> =
    io.reactivex.Observable.fromPublisher(RealmObjects.observeObject(this))

/** The first object the query finds, else the one [create] makes. */
fun <T> RealmQuery<T>.findOrCreate(create: () -> T): T = findFirst() ?: create()
