/*
 * Builds encrypted Realm configurations from a key byte array and a migration, and wraps Realm
 * access in RxJava streams. realmFlowable takes a Single that yields a Realm supplier, invokes it,
 * runs the caller's block lazily and closes the Realm when the stream ends. observeRealmOnMain
 * provides such a supplier, switched to the main thread.
 */
package app.auth3

import app.crypto.RealmState
import app.crypto.SuccessResult
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.realm.Realm
import io.realm.RealmConfiguration
import org.reactivestreams.Publisher

fun <T> realmFlowable(
  lazyRealm: Single<() -> Realm>,
  f: Realm.() -> Publisher<T>
): Flowable<T> = lazyRealm
  .map { it.invoke() }
  .flatMapPublisher { realm ->
    Flowable.defer<T> { realm.f() }
      // The realm is closed once the stream is done, whatever the outcome.
      .doFinally {
        // The guard skips close when the instance is already closed, for example by the block
        // itself.
        if (!realm.isClosed) {
          realm.close()
        }
      }
  }

/**
 * Only a SuccessResult yields a config, with UI-thread writes allowed; any other state gives null.
 */
internal fun RealmState.migrationHolderOrNull(migration: RealmMigrations): ConnectedConfig? = when (this) {
  is SuccessResult -> ConnectedConfig(
    configuration = value.buildConfiguration(migration, true)
  )
  else -> null
}

/**
 * A supplier is emitted instead of an instance, so Realm.getInstance runs on the main thread once
 * realmFlowable invokes it after observeOn.
 */
fun RealmConfiguration.observeRealmOnMain(): Single<() -> Realm> {
  return Single.just { Realm.getInstance(this) }
    .observeOn(AndroidSchedulers.mainThread())
}

/**
 * Schema version and migration come from the same object, so they always stay matched.
 */
fun ByteArray.buildConfiguration(migration: RealmMigrations, allowWrites: Boolean) = RealmConfiguration.Builder()
  .encryptionKey(this)
  .schemaVersion(migration.schemaVersion)
  .migration(migration)
  .allowWritesOnUiThread(allowWrites)
  .build()

/**
 * Java-style access to [buildConfiguration].
 */
object RealmUtils {
  fun buildConfiguration(key: ByteArray, migration: RealmMigrations, allowWrites: Boolean) =
    key.buildConfiguration(migration, allowWrites)
}
