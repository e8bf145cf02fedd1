/*
 * Decides, for each error from a retried Observable, whether to resubscribe. A 401 schedules a
 * shared token refresh job and retries after 500 ms, while any other error ends the stream.
 */
package jp.ralralia.network.auth

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

import retrofit2.HttpException

import dagger.Lazy

internal class RefreshTokenAndRetry(private val worker: Lazy<WorkManager>) :
    Function<Observable<Throwable>, Observable<*>> {
    companion object {
        private const val RETRY_LIMIT = 6
        private const val START_COUNT = 0
        const val MAX_RETRIES = RETRY_LIMIT - 1
    }

    override fun apply(errors: Observable<Throwable>): Observable<*> {
        // Errors are paired with counts 0 to 5, and counts 0 to 4 retry. At most five retries
        // happen, so a sixth 401, at count 5, is re-thrown.
        return errors
            .zipWith(Observable.range(START_COUNT, RETRY_LIMIT), { t1, t2 -> Pair(t1, t2) })
            .flatMap { (error, retryCount) ->
                // On 401, schedule a token refresh and retry after a short delay
                if (retryCount < RETRY_LIMIT - 1 &&
                    error is HttpException &&
                    error.code() == HttpURLConnection.HTTP_UNAUTHORIZED
                ) {
                    val request = OneTimeWorkRequest.Builder(TokenRefreshWorker::class.java).build()
                    // KEEP leaves a refresh that is already queued or running in place, so
                    // concurrent 401s share one refresh.
                    worker.get().enqueueUniqueWork(
                        TokenRefreshWorker.name,
                        ExistingWorkPolicy.KEEP,
                        request
                    )

                    // The retry waits only for this delay, not for the refresh to finish.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                } else
                    Observable.error(error)
            }
    }
}
