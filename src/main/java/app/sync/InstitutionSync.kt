package app.sync

import android.app.Application
import app.account2.InstitutionEntity
import app.account2.LabelEntry
import app.auth3.SecureRealmProvider
import app.prefs.LastSyncStore
import app.realm.findOrCreate
import app.resources.R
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

class InstitutionSync(
  private val application: Application,
  private val ralraliaApi: s9.a_2<RalraliaApi>,
  private val syncPreferences: LastSyncStore,
  private val realmAccessor: SecureRealmProvider
) {

  private class ClearSyncState(val sync: InstitutionSync) {
    fun clear(ignore: ta.b_2) {
      sync.syncPreferences.clearLastSyncInstitutionDate()
    }
  }

  private class SaveInstitutions(val institutions: List<Institution>) {
    fun saveInstitutions(realm: Realm) {
      institutions.forEach { institution ->
        realm.where<InstitutionEntity>()
          .equalTo("id", institution.id)
          .findOrCreate { realm.createObject(InstitutionEntity::class.java, institution.id) }
          .updateFrom(institution)
      }
    }
  }

  /**
   * Lazy, so every preload() call returns the same object built once from the asset file.
   */
  private val preloadAction by lazy {
    application.assets.open(localizedName).reader().use {
      val institutions = GsonHolder.gson().fromJson(it, Institutions::class.java).institutions

      realmAccessor.runInTransactionAsync(SaveInstitutions(institutions)::saveInstitutions)
        .m { Zf.a_2.a.q("Loaded preloaded ${institutions.count()} institutions.") }
        .q(ClearSyncState(this)::clear)
    }
  }

  private val categoryUpdateAction by lazy {
    realmAccessor.runInTransactionAsync(CategoryUpdateAction::updateCategories)
      .m { Zf.a_2.a.q("Finished updating institution categories.") }
  }

  fun preload(): sa.b_2 = preloadAction

  private object ExtractInstitutions {
    fun extract(it: Institutions): List<Institution> = it.institutions
  }

  private object PartitionByCredentials {
    fun partition(it: List<Institution>): Pair<List<Institution>, List<Institution>> {
      // The first list holds only institutions with no credsSchema and a defaultAuthenticationType
      // of 0; only that list is saved later.
      return it.partition {
        it.credsSchema == null && it.defaultAuthenticationType == 0
      }
    }
  }

  private class SaveInstitutionUpdates(val partition: Pair<List<Institution>, List<Institution>>) {
    fun saveUpdates(realm: Realm) {
      // Only the first half of the partition is stored; institutions with credentials are left
      // out.
      partition.first.forEach { institution ->
        realm.where<InstitutionEntity>()
          .equalTo("id", institution.id)
          .findOrCreate { realm.createObject<InstitutionEntity>(institution.id) }
          .updateFrom(institution)
      }
      Zf.a_2.a.q("Finished updating ${partition.first.count()} institutions.")
    }
  }

  private object PairErrorWithAttempt {
    fun pairErrorWithAttempt(error: Throwable, attempt: Int) = error to attempt
  }

  private object RetryDelay {
    fun retryDelay(it: Pair<Throwable, Int>): Qf.a_2<Long> {
      val (error, attempt) = it

      // Attempts 1 and 2 wait attempt × 3 seconds (3 s, then 6 s) before retrying; from attempt 3
      // on, the original error is passed on instead of a delay.
      if (attempt < 3) {
        Zf.a_2.a.s("Response was invalid. Will retry soon.")
        return sa.i_2.l0(attempt * 3L, TimeUnit.SECONDS)
      }

      return sa.i_2.u(error)
    }
  }

  private object RetryPolicy {
    fun retryPolicy(error: sa.i_2<Throwable>): Qf.a_2<Long> {
      // Each error is paired with the next attempt number from 1 to 3, so the attempt count comes
      // from this range and not from a counter.
      return error
        .t0(sa.i_2.V(1, 3), PairErrorWithAttempt::pairErrorWithAttempt)
        .y(RetryDelay::retryDelay)
    }
  }

  private object SyncStartLogger {
    fun logStart(it: ta.b_2) {
      Zf.a_2.a.q("Started syncing institutions…")
    }
  }

  private object SyncErrorLogger {
    fun logError(error: Throwable) {
      Zf.a_2.a.u(error, "Failed syncing institutions.")
    }
  }

  private object CategoryUpdateAction {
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
        .filter { it.groupPrimary.isNotEmpty() }
        .forEach { institution ->
          val key = "${institution.institutionType}_${institution.groupPrimary}"
          // Keys join type and group, so institutions sharing both map to one label; findOrCreate
          // keeps it unique.
          realm.where<LabelEntry>()
            .equalTo("key", key)
            .findOrCreate { realm.createObject(LabelEntry::class.java, key) }
            .let {
              it.subtitle = institution.institutionType
              it.footer = institution.groupPrimary
            }
        }

      // Collect unique secondary groups by its type category
      instutitions
        .filter { it.groupPrimary.isNotEmpty() && !it.groupSecondary.isNullOrEmpty() }
        .map { it.institutionType to it.groupSecondary!! }
        .forEach { (institutionType, groupSecondary) ->
          val key = "${institutionType}_${groupSecondary}"
          realm.where<LabelEntry>()
            .equalTo("key", key)
            .findOrCreate { realm.createObject(LabelEntry::class.java, key) }
            .let {
              it.subtitle = institutionType
              it.footer = groupSecondary
            }
        }
    }
  }

  /**
   * The resource string picks the asset file for the device locale.
   */
  private val localizedName get() = application.resources.getString(R.string.xml_localized_institution_filename)
  private val categoryUpdateCompletable get() = categoryUpdateAction

  fun syncInstitutions(currentLocale: String): sa.b_2 {
    // A locale change reloads the bundled localized file before the network sync, and the new
    // locale is stored in the callback after preload.
    val localeChangeCompletable = if (currentLocale != syncPreferences.lastSyncInstitutionLocale()) {
      preload().m {
        syncPreferences.setLastSyncInstitutionLocale(currentLocale)
      }
    } else {
      sa.b_2.g()
    }

    return localeChangeCompletable
      .d(syncSince(syncPreferences.lastSyncInstitutionDate()))
      .d(categoryUpdateCompletable)
      .q(SyncStartLogger::logStart)
      .m { syncPreferences.setLastSyncInstitutionDate(LocalDate.now()) }
      .m { Zf.a_2.a.q("Finished syncing institutions successfully.") }
      .n(SyncErrorLogger::logError)
  }

  fun syncSince(since: LocalDate): sa.b_2 {
    // Requests institutions from one month before the stored sync date, so that month is fetched
    // again; saving by id through findOrCreate keeps the repeats from creating duplicates.
    return sa.p_2.v { ralraliaApi.get().client.getInstitutions(since.minusMonths(1)) }
      .c0(ExtractInstitutions::extract)
      .c0(PartitionByCredentials::partition)
      .U { realmAccessor.runInTransactionAsync(SaveInstitutionUpdates(it)::saveUpdates) }
      .B(RetryPolicy::retryPolicy)
      .l { Zf.a_2.a.q("Finished fetching new institutions.") }
  }

  companion object
}
