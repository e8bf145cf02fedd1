/*
 * Opens Realm instances from configurations that it gets through the delegated
 * RealmConfigAccessor, and runs caller code against them. observeRealmAccess turns each
 * key-manager state into a ConfigSource, falling back to NullRealm. Other members open a Realm
 * synchronously, through RxJava or in a coroutine, and close it when done. The transaction helpers
 * commit on success and cancel an open transaction on failure.
 */
package app.auth3

import app.crypto.RealmManager
import app.crypto.SuccessResult
import app.logging.Logger2
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.realm.Realm
import io.realm.exceptions.RealmFileException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher
import kotlin.experimental.ExperimentalTypeInference

class SecureRealmProvider(
  private val secretKeyManager: RealmManager,
  private val migration: RealmMigrations,
  private val configAccessor: RealmConfigAccessor
) : RealmConfigAccessor by configAccessor {

  /**
   * As a getter, each access builds a new Single from the first configuration emitted.
   */
  private val realmSingle: Single<Realm>
    get() = observeConfig()
      .map(Realm::getInstance)
      .firstOrError()

  /**
   * Suspends until flow emits a configuration, then opens a Realm from it.
   */
  private suspend fun firstRealm(): Realm = flow
    .map(Realm::getInstance)
    .first()

  /**
   * Errors and non-success states are logged and become NullRealm, so no failure ends the stream.
   */
  internal fun observeRealmAccess(): Observable<ConfigSource> {
    return secretKeyManager.scope.map { state ->
      when (state) {
        is SuccessResult -> try {
          state.migrationHolderOrNull(migration) ?: NullRealm
        } catch (e: RealmFileException) {
          Logger2.log("Trying to access old realm db with the new key.")
          NullRealm
        } catch (t: Throwable) {
          Logger2.e(t, "Failed to access instance")
          NullRealm
        }
        else -> {
          Logger2.log("Realm key is unavailable")
          NullRealm
        }
      }
    }
  }

  /**
   * When configuration is null, f is never called and null is returned.
   */
  fun <T> useRealm(f: (Realm) -> T): T? {
    return configuration?.let { config ->
      Realm.getInstance(config)
        .use { realm -> f.invoke(realm) }
    }
  }

  fun <T : Any> mapRealmSingle(f: (Realm) -> T): Single<T> {
    return realmSingle.map { it.use(f) }
  }

  /**
   * The Realm comes from the first configuration, is opened on the main thread and is closed when
   * the stream ends.
   */
  @OptIn(ExperimentalTypeInference::class)
  @OverloadResolutionByLambdaReturnType
  fun <T : Any> flatMapRealm(key: (Realm) -> Publisher<T>): Flowable<T> =
    Flowable.fromPublisher(
      realmFlowable(
        lazyRealm = flowable.firstOrError().flatMap { it.observeRealmOnMain() },
        f = key,
      )
    )

  /** The same for blocks that answer with an RxJava 2 Observable. */
  @OptIn(ExperimentalTypeInference::class)
  @OverloadResolutionByLambdaReturnType
  @JvmName("flatMapRealmObservable")
  fun <T : Any> flatMapRealm(key: (Realm) -> Observable<T>): Observable<T> =
    Observable.fromPublisher(flatMapRealm { realm: Realm -> key(realm).toFlowable(BackpressureStrategy.LATEST) })

  /**
   * Runs on the IO dispatcher; the commit sits inside runCatching, so a failing commit is
   * cancelled too, and the error is rethrown instead of returned.
   */
  suspend fun <T : Any> runSuspendTransaction(function: (Realm) -> T): Result<T> {
    return withContext(Dispatchers.IO) {
      firstRealm().use { realm ->
        realm.beginTransaction()
        val result = runCatching {
          function.invoke(realm).also {
            realm.commitTransaction()
          }
        }
        result.onFailure { throwable ->
          if (realm.isInTransaction) realm.cancelTransaction()
          throw throwable
        }
      }
    }
  }

  /**
   * Synchronous form of the same commit-or-cancel pattern; returns null when no configuration is
   * set.
   */
  fun runInTransaction(transaction: (Realm) -> Any?): Any? {
    return useRealm { realm ->
      realm.beginTransaction()
      val result = try {
        transaction(realm).also {
          realm.commitTransaction()
        }
      } catch (e: Throwable) {
        if (realm.isInTransaction) realm.cancelTransaction()
        throw e
      }
      result
    }
  }

  /**
   * executeTransaction commits or cancels itself; the result is dropped and only completion is
   * reported.
   */
  fun runInTransactionAsync(transaction: (Realm) -> Any?): Completable {
    return mapRealmSingle {
      it.executeTransaction { realm: Realm -> transaction(realm) }
    }.ignoreElement()
  }
}
