/*
 * Keeps a local Realm store of institutions and their category labels in step with a bundled JSON
 * asset and the remote API. syncInstitutions runs three stages in order: a reload from the
 * localized asset when the locale changed, a fetch of changes since the last sync date, and a
 * rebuild of the label entries from whatever institutions are stored. The stored sync date and
 * locale in LastSyncStore are written only when their stage completes, so a failed run leaves the
 * previous values in place.
 */
package app.sync

import android.app.Application
import app.account2.InstitutionEntity
import app.account2.LabelEntry
import app.auth3.SecureRealmProvider
import app.prefs.LastSyncStore
import app.realm.findOrCreate
import app.resources.R
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.realm.Realm
import io.realm.Sort
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import jp.ralralia.core.legacy.GsonHolder
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Institution
import jp.ralralia.network.client.model.Institutions
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import org.reactivestreams.Publisher
import timber.log.Timber

class InstitutionSync(
  private val application: Application,
  private val ralraliaApi: Lazy<RalraliaApi>,
  private val syncPreferences: LastSyncStore,
  private val realmAccessor: SecureRealmProvider
) {

  /**
   * Runs when preload is subscribed and erases the stored last sync date; the Disposable it
   * receives is not used.
   */
  private class ClearSyncState(val sync: InstitutionSync) {
    fun clear(ignore: Disposable) {
      sync.syncPreferences.clearLastSyncInstitutionDate()
    }
  }

  private class SaveInstitutions(val institutions: List<Institution>) {
    /**
     * Upserts by id: an existing InstitutionEntity with the same institutionId is reused,
     * otherwise one is created with that id as primary key. If an id appears twice in the list,
     * the later entry's fields win.
     */
    fun saveInstitutions(realm: Realm) {
      institutions.forEach { institution ->
        realm.where<InstitutionEntity>()
          .equalTo("institutionId", institution.id)
          .findOrCreate { realm.createObject(InstitutionEntity::class.java, institution.id) }
          .updateFrom(institution)
      }
    }
  }

  /**
   * Built once per instance, so the asset is opened and parsed, and its filename resolved, only on
   * the first preload call; later calls return the same Completable.
   */
  private val preloadAction by lazy {
    application.assets.open(localizedName).reader().use {
      val institutions = GsonHolder.getGson().fromJson(it, Institutions::class.java).institutions

      realmAccessor.runInTransactionAsync(SaveInstitutions(institutions)::saveInstitutions)
        .doOnComplete { Timber.v("Loaded preloaded ${institutions.count()} institutions.") }
        .doOnSubscribe(ClearSyncState(this)::clear)
    }
  }

  private val categoryUpdateAction by lazy {
    realmAccessor.runInTransactionAsync(CategoryUpdateAction::updateCategories)
      .doOnComplete { Timber.v("Finished updating institution categories.") }
  }

  fun preload(): Completable = preloadAction

  private object ExtractInstitutions {
    fun extract(it: Institutions): List<Institution> = it.institutions
  }

  private object PartitionByCredentials {
    fun partition(it: List<Institution>): Pair<List<Institution>, List<Institution>> {
      // The first list holds the institutions that can't be linked: a login (type 0) without the
      // schema of its fields.
      return it.partition {
        // Kotlin's partition puts matches in the first list, so an institution with no credsSchema
        // and type 0 goes first, while one with no credsSchema and type 1 goes second.
        it.credsSchema == null && it.defaultAuthenticationType == 0
      }
    }
  }

  private class SaveInstitutionUpdates(val partition: Pair<List<Institution>, List<Institution>>) {
    /**
     * Entities already stored under the ids of the first list are neither updated nor removed
     * here.
     */
    fun saveUpdates(realm: Realm) {
      // Only the institutions that can be linked are stored.
      partition.second.forEach { institution ->
        realm.where<InstitutionEntity>()
          .equalTo("institutionId", institution.id)
          .findOrCreate { realm.createObject<InstitutionEntity>(institution.id) }
          .updateFrom(institution)
      }
      Timber.v("Finished updating ${partition.second.count()} institutions.")
    }
  }

  private object PairErrorWithAttempt {
    fun pairErrorWithAttempt(error: Throwable, attempt: Int) = error to attempt
  }

  private object RetryDelay {
    fun retryDelay(it: Pair<Throwable, Int>): Publisher<Long> {
      val (error, attempt) = it

      if (attempt < 3) {
        Timber.w("Response was invalid. Will retry soon.")
        // Attempt 1 waits 3 seconds and attempt 2 waits 6 before resubscribing; attempt 3 passes
        // the error on, so the request runs at most three times.
        return Flowable.timer(attempt * 3L, TimeUnit.SECONDS)
      }

      return Flowable.error(error)
    }
  }

  private object RetryPolicy {
    fun retryPolicy(error: Flowable<Throwable>): Publisher<Long> {
      // Zipping with range(1, 3) numbers each failure from 1, which RetryDelay uses to pick the
      // delay.
      return error
        .zipWith(Flowable.range(1, 3), PairErrorWithAttempt::pairErrorWithAttempt)
        .flatMap(RetryDelay::retryDelay)
    }
  }

  private object SyncStartLogger {
    fun logStart(it: Disposable) {
      Timber.v("Started syncing institutions…")
    }
  }

  private object SyncErrorLogger {
    fun logError(error: Throwable) {
      Timber.w(error, "Failed syncing institutions.")
    }
  }

  private object CategoryUpdateAction {
    /**
     * Both loops share one key space of "type_group", so a secondary group equal to a primary
     * group of the same type reuses that label, and the secondary loop's values are written last.
     */
    fun updateCategories(realm: Realm) {
      // Remove all labels to rebuild from scratch
      realm.where<LabelEntry>()
        .findAll()
        .deleteAllFromRealm()

      val instutitions = realm.where<InstitutionEntity>()
        .sort(
          arrayOf("institutionType", "groupPrimary", "groupSecondary"),
          arrayOf(Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING)
        )
        .findAll()

      // Collect unique primary groups by its type category
      instutitions
        .filter { it.getGroupPrimary().isNotEmpty() }
        .forEach { institution ->
          val key = "${institution.getInstitutionType()}_${institution.getGroupPrimary()}"
          realm.where<LabelEntry>()
            .equalTo("label", key)
            .findOrCreate { realm.createObject(LabelEntry::class.java, key) }
            .let {
              it.subtitle = institution.getInstitutionType()
              it.footer = institution.getGroupPrimary()
            }
        }

      // Collect unique secondary groups by its type category
      instutitions
        .filter { it.getGroupPrimary().isNotEmpty() && !it.getGroupSecondary().isNullOrEmpty() }
        .map { it.getInstitutionType() to it.getGroupSecondary()!! }
        .forEach { (institutionType, groupSecondary) ->
          val key = "${institutionType}_${groupSecondary}"
          realm.where<LabelEntry>()
            .equalTo("label", key)
            .findOrCreate { realm.createObject(LabelEntry::class.java, key) }
            .let {
              it.subtitle = institutionType
              it.footer = groupSecondary
            }
        }
    }
  }

  /**
   * Read from a string resource, so the asset chosen follows the device locale.
   */
  private val localizedName get() = application.resources.getString(R.string.xml_localized_institution_filename)
  private val categoryUpdateCompletable get() = categoryUpdateAction

  fun syncInstitutions(currentLocale: String): Completable {
    // The preload, which also erases the stored date, runs only when the locale differs from the
    // one recorded at the last successful preload.
    val localeChangeCompletable = if (currentLocale != syncPreferences.getLastSyncInstitutionLocale()) {
      preload().doOnComplete {
        syncPreferences.setLastSyncInstitutionLocale(currentLocale)
      }
    } else {
      Completable.complete()
    }

    // The last sync date is read here when syncInstitutions is called, not at subscription, and
    // must be non-null or the !! throws. The new date is stored only after the label rebuild
    // completes.
    return localeChangeCompletable
      .andThen(syncSince(syncPreferences.getLastSyncInstitutionDate()!!))
      .andThen(categoryUpdateCompletable)
      .doOnSubscribe(SyncStartLogger::logStart)
      .doOnComplete { syncPreferences.setLastSyncInstitutionDate(LocalDate.now()) }
      .doOnComplete { Timber.v("Finished syncing institutions successfully.") }
      .doOnError(SyncErrorLogger::logError)
  }

  fun syncSince(since: LocalDate): Completable {
    // defer makes each retry call getInstitutions again and delays resolving the Lazy API until
    // subscription; the request starts one month before the given date, overlapping the previous
    // window.
    return Observable.defer { ralraliaApi.get().client.getInstitutions(since.minusMonths(1)) }
      .map(ExtractInstitutions::extract)
      .map(PartitionByCredentials::partition)
      .flatMapCompletable { realmAccessor.runInTransactionAsync(SaveInstitutionUpdates(it)::saveUpdates) }
      .retryWhen(RetryPolicy::retryPolicy)
      .doFinally { Timber.v("Finished fetching new institutions.") }
  }

  companion object
}
