/*
 * Fetches notifications and notification preferences from the API and writes them into the local
 * Realm cache, then records today's date as the last sync date. createWork builds two Completables
 * and merges them: one reads notification pages in sequence, saving each page in its own
 * transaction, and the other fetches all preferences in one request and saves them. The stored
 * last sync date, minus two days, is the lower bound for the notification request. The date is
 * written only if both parts complete, and any error becomes a failure result.
 */
package jp.ralralia.sync.service

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import app.account2.NotificationChannelPreference
import app.account2.NotificationPreferenceRecord
import app.account2.NotificationRecord
import app.auth3.SecureRealmProvider
import app.prefs.LastSyncStore
import io.realm.RealmList
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.time.LocalDate
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Notification
import jp.ralralia.network.client.model.NotificationPreference
import jp.ralralia.network.client.model.NotificationPreferences
import jp.ralralia.network.client.model.Notifications
import app.realm.findOrCreate
import javax.inject.Provider
import logging.Logger

/**
 * Syncs notifications and notification preferences from the API and updates local caches.
 *
 * @param appContext The application context.
 * @param workerParams Parameters for this worker.
 * @property api Provides the API client.
 * @property preferences Stores the date of the last notification sync.
 * @property realmAccessor Provides access to the local Realm cache.
 */
class SyncNotificationWorker(
  appContext: Context,
  workerParams: WorkerParameters,
  private val api: Provider<RalraliaApi?>,
  private val preferences: LastSyncStore,
  private val realmAccessor: Provider<SecureRealmProvider>
) : RxWorker(appContext, workerParams) {

  /** Tests whether a response page is not full, i.e. the last page. */
  private object FullPageTest : Predicate<List<Notification>> {
    /**
     * Matches the page size of 500 passed in createNotificationPages. With takeUntil, a page of
     * 499 is still emitted and saved before loading stops. A page of exactly 500 causes another
     * request, and an empty page then ends loading.
     */
    override fun test(it: List<Notification>): Boolean = it.size < 500L
  }

  /** Extracts notifications from an API response. */
  private object NotificationListMapper : Function<Notifications, List<Notification>> {
    override fun apply(it: Notifications): List<Notification> = it.notifications
  }

  /** Extracts notification preferences from an API response. */
  private object PreferenceListMapper : Function<NotificationPreferences, List<NotificationPreference>> {
    override fun apply(it: NotificationPreferences): List<NotificationPreference> =
      it.notificationPreferences
  }

  /** Stores notification preferences in a local cache. */
  private class SavePreferencesMapper(
    private val worker: SyncNotificationWorker
  ) : Function<List<NotificationPreference>, CompletableSource> {
    override fun apply(preferences: List<NotificationPreference>): CompletableSource =
      worker.realmAccessor.get().runInTransactionAsync { realm ->
        for (preference in preferences) {
          // Looks up the preference by id and creates it with that id if it is absent, so repeated
          // syncs update one record per id.
          var entity = realm.where(NotificationPreferenceRecord::class.java)
            .equalTo("id", preference.id)
            .findFirst()

          if (entity == null) {
            entity = realm.createObject(NotificationPreferenceRecord::class.java, preference.id)
          }

          entity!!.fromNotificationPreference(preference)

          // Channel keys join the preference id and the channel name, so preference "a" with
          // channel "email" gives "a.email". The same channel name under different preferences
          // therefore gets a separate record.
          val channels = preference.channels.map { channel ->
            val channelId = "${preference.id}.${channel.channel}"

            val channelData = realm.where(NotificationChannelPreference::class.java)
              .equalTo("key", channelId)
              .findOrCreate {
                realm.createObject(
                  NotificationChannelPreference::class.java, channelId
                )
              }

            channelData.update(channel)
            channelData
          }

          // The list is built fresh on each sync and holds only the channels present in this
          // response.
          val list = RealmList<NotificationChannelPreference>()
          list.addAll(channels)
          entity.updateChannels(list)
        }
      }
  }

  /** Stores new notifications in a local cache and removes the others from it. */
  private class SaveNotificationsMapper(
    private val worker: SyncNotificationWorker
  ) : Function<List<Notification>, CompletableSource> {
    override fun apply(notifications: List<Notification>): CompletableSource {
      return worker.realmAccessor.get().runInTransactionAsync { realm ->
        for (notification in notifications) {
          // New notifications are created or updated by id. Any others are deleted by id, which
          // does nothing if no record matches.
          if (notification.isNew) {
            realm.where(NotificationRecord::class.java)
              .equalTo("id", notification.id)
              .findOrCreate {
                realm.createObject(NotificationRecord::class.java, notification.id)
              }.fromNotification(notification)
          } else {
            realm.where(NotificationRecord::class.java)
              .equalTo("id", notification.id)
              .findAll()
              .deleteAllFromRealm()
          }
        }
      }.doOnComplete {
        // Runs only after the transaction completes. The count covers the whole page, deleted
        // entries included.
        logSyncedCount(notifications)
      }
    }

    private fun logSyncedCount(notifications: List<Notification>) {
      Logger.info("Synced ${notifications.size} notifications.")
    }
  }

  private val notificationsSync: Completable by lazy {
    createNotificationPages()
      .flatMapCompletable(SaveNotificationsMapper(this))
  }

  private val preferencesSync: Completable by lazy {
    // The API client is fetched here, when createWork first reads this property, rather than on
    // subscription.
    api.get()!!.client.getNotificationPreferences()
      .map(PreferenceListMapper)
      .flatMapCompletable(SavePreferencesMapper(this))
      .doOnComplete {
        Logger.info("Synced notification preferences.")
      }
  }

  override fun createWork(): Single<Result> {
    // merge subscribes to both parts. The first error disposes the other part and reaches
    // onErrorReturn, so no date is recorded.
    return Completable.merge(listOf(notificationsSync, preferencesSync))
      .doOnComplete {
        recordSyncDate()
      }
      .toSingle { successResult() }
      .onErrorReturn { failureResult(it) }
  }

  /** Loads notification pages of 500 until a page that is not full arrives. */
  private fun createNotificationPages(): Observable<List<Notification>> {
    // This range never runs out. concatMap requests one page at a time in order, and takeUntil
    // disposes the range once a short page arrives.
    val pages = Observable.rangeLong(1, Long.MAX_VALUE)

    // The last sync date is read again for every page. On the first sync it is null, and the
    // request gets null as its date.
    return pages.concatMap { page ->
      api.get()!!.client.getNotifications(
        preferences.getLastSyncNotificationDate()?.minusDays(2),
        page,
        500L
      )
    }.map(NotificationListMapper)
      .takeUntil(FullPageTest)
  }

  private fun recordSyncDate() {
    // The recorded date is taken when syncing finishes, not when it starts. The two-day overlap in
    // the request covers the gap.
    val nextSyncDate = LocalDate.now()
    preferences.setLastSyncNotificationDate(nextSyncDate)

    Logger.info("Finished syncing notifications successfully.")
  }

  private fun successResult(): Result {
    return Result.success()
  }

  private fun failureResult(t: Throwable): Result {
    Logger.error(t, "Failed to sync notifications.")

    return Result.failure()
  }

  companion object
}
