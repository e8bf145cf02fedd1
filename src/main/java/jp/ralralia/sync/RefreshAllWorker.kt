/*
 * Decides whether to offer a paid refresh after a bulk credential refresh, and reports that to
 * whoever observes the work. createWork sends one refresh request, logs success, then turns the
 * response into output Data. The refresh cooldown is shared state in SharedPreferences: the last
 * time the paywall was chosen is read, pushed forward by a remote-config number of seconds, and
 * written again only when the paywall is chosen. Any error, whether from the request or from the
 * mapping step, is logged and ends as a failed Result.
 */
package jp.ralralia.sync

import dagger.Lazy
import timber.log.Timber
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Data
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.CredentialsRefreshResponse
import jp.ralralia.network.client.model.RefreshRejectionReason
import jp.ralralia.network.client.model.RefreshRequest
import app.prefs.PreferenceKey
import app.prefs.readDateTimeByPrefKey
import app.prefs.writeDateTime
import java.time.LocalDateTime

class RefreshAllWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val ralraliaApi: Lazy<RalraliaApi>,
    private val preferences: SharedPreferences,
    private val remoteConfig: FirebaseRemoteConfig,
) : RxWorker(appContext, workerParams) {
    private val api
        get() =
            ralraliaApi.get().client

    override fun createWork(): Single<Result> {
        // The user-requested flag is read from the worker input and is false when the caller did
        // not set it.
        val refreshRequest = RefreshRequest(inputData.getBoolean(WORKER_INPUT_USER_REQUESTED_KEY, false))
        // Only the first emission is used, and an empty stream becomes an error that the fallback
        // below handles.
        return api.requestCredentialsRefresh(refreshRequest).firstOrError()
            .doOnSuccess(RefreshSuccessLogger)
            .map { refreshRequestResponse ->
                val hasCredentials = refreshRequestResponse.credentials.count() > 1
                // Despite its name this is a Boolean, true when at least one credential is
                // rejected as refreshable-as-paid.
                val refreshablePaidCredentialsCount = refreshRequestResponse.credentials.any { credential ->
                    credential.rejectionReason == RefreshRejectionReason.RefreshableAsPaid
                }
                val lastSelectionDateTime = preferences.readDateTimeByPrefKey(PreferenceKey.LastRefreshCredentialDateTime)
                Timber.d("RefreshPaywall: last time $lastSelectionDateTime")
                // The cooldown is a number of seconds from remote config; for example, last time
                // 10:00 and 3600 gives a next time of 11:00.
                val nextSelectionDateTime = lastSelectionDateTime.plusSeconds(remoteConfig.getLong("paywall_balances_refresh_rate_cta_cooldown"))
                Timber.d("RefreshPaywall: next time $nextSelectionDateTime")
                // The comparison is strict, so with a next time of 11:00 the paywall becomes
                // possible only after 11:00.
                val dateTimeChanged = nextSelectionDateTime < LocalDateTime.now()
                // The paywall is shown only for paid-refreshable credentials once the cooldown has passed.
                val shouldShowPaywall = refreshablePaidCredentialsCount && dateTimeChanged

                if (shouldShowPaywall) {
                    // Storing now restarts the cooldown, and this happens only when the paywall is
                    // chosen, so repeated runs within the cooldown keep reporting false.
                    preferences.writeDateTime(PreferenceKey.LastRefreshCredentialDateTime, LocalDateTime.now())
                }
                Timber.d("RefreshPaywall: should show: $shouldShowPaywall")

                // Observers read both flags through the companion keys below.
                val workData = Data.Builder()
                    .put(WORKER_OUTPUT_CAN_REFRESH_KEY, shouldShowPaywall)
                    .put(WORKER_OUTPUT_HAS_CREDENTIALS_COUNT, hasCredentials)
                    .build()
                Result.success(workData)
            }.onErrorResumeNext(RefreshErrorFallback)
    }

    private object RefreshSuccessLogger : Consumer<CredentialsRefreshResponse> {
        override fun accept(response: CredentialsRefreshResponse) {
            Timber.d("Credentials refresh request successful.")
        }
    }

    /**
     * Turns any upstream throwable into Result.failure() after logging it, so the Single finishes
     * with a failure result instead of an error.
     */
    private object RefreshErrorFallback : Function<Throwable, SingleSource<out Result>> {
        override fun apply(throwable: Throwable): SingleSource<Result> {
            Timber.e(throwable, "Refresh: Failed to sync all credentials.")
            return Single.just(Result.failure())
        }
    }

    companion object {
        const val WORKER_INPUT_USER_REQUESTED_KEY = "worker:sync_refresh_all:user_requested"
        const val WORKER_OUTPUT_CAN_REFRESH_KEY = "worker:sync_refresh_all:can_update"
        const val WORKER_OUTPUT_HAS_CREDENTIALS_COUNT = "worker:sync_refresh_all:has_credentials"
    }
}
