/*
 * Refreshes the current guest's profile. It fetches the guest and writes it into the locally
 * stored GuestProfile inside a store transaction. It then registers the guest's uid with the
 * dataset store and error tracking and sets analytics user properties. Any error, including one
 * from those follow-up calls, is logged and returned as a failure result.
 */
package jp.ralralia.sync

import android.content.Context
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import analytics.Analytics
import analytics.userPropertiesOf
import app.account2.GuestProfile
import app.auth3.SecureRealmProvider
import app.security.MessageListener
import app.config.CognitoDatasetStore
import io.realm.Realm
import io.realm.kotlin.where
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.Guest
import jp.ralralia.network.client.model.GuestWrapper
import app.realm.findOrCreate
import dagger.Lazy
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

/**
 * Syncs the current guest's data into the local store.
 */
class SyncGuestWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val apiClient: Lazy<RalraliaApi>,
    private val realmAccessor: SecureRealmProvider,
    private val awsManager: CognitoDatasetStore,
    private val errorTracking: MessageListener
) : RxWorker(appContext, workerParams) {

    /**
     * Must be assigned before the guest write completes, because the completion callback reads it
     * to set user properties.
     */
    lateinit var analytics: Analytics

    override fun createWork(): Single<Result> =
        apiClient.get().client.getCurrentGuest().firstOrError()
            .map(GuestWrapperToGuest)
            .flatMapCompletable(object : Function<Guest, CompletableSource> {
                override fun apply(it: Guest): CompletableSource {
                    // doOnComplete runs only after the transaction has finished. The uid is
                    // therefore registered and analytics updated only once the profile is stored
                    // locally.
                    return realmAccessor.runInTransactionAsync(GuestWriter(it)).doOnComplete {
                        awsManager.registerLogin(it.uid)
                        errorTracking.onMessage(it.uid)
                        analytics.setUserProperties(analytics.userPropertiesOf(it))
                    }
                }
            })
            .toSingle { getSuccessResult() }
            .onErrorResumeNext(GuestErrorHandler)

    private fun getSuccessResult(): Result = Result.success()

    private object GuestWrapperToGuest : Function<GuestWrapper, Guest> {
        override fun apply(it: GuestWrapper): Guest = it.guest
    }

    /**
     * Runs inside the transaction on the Realm it is given and copies the fetched guest into the
     * stored GuestProfile.
     */
    private class GuestWriter(private val guest: Guest) : (Realm) -> Unit {
        override fun invoke(realm: Realm) {
            // The block passed to findOrCreate throws instead of building a profile, so if
            // findOrCreate calls it, the write ends with IllegalStateException.
            realm.where<GuestProfile>()
                .findOrCreate { throw IllegalStateException("No guest data for some reason!") }
                .updateFromGuest(guest)
        }
    }

    /**
     * Catches errors from the fetch, the write and the completion callbacks alike, and logs each
     * one before returning failure.
     */
    private object GuestErrorHandler : Function<Throwable, SingleSource<Result>> {
        override fun apply(it: Throwable): SingleSource<Result> {
            Timber.w(it, "Failed to update guest data.")
            return Single.just(Result.failure())
        }
    }
}
