/*
 * Fetches a guest Cognito token from the API as a Single. Each subscription runs a fresh request
 * and logs it, and each error waits timeoutMillis before resubscribing.
 */
package app.config

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.GuestCognitoToken
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import org.reactivestreams.Publisher
import timber.log.Timber

class GuestTokenFetcher(
    private val client: RalraliaApi,
    private val timeoutMillis: Long = 500,
) {

    fun fetchTokenWithRetry(): Single<GuestCognitoToken> {
        // Errors pair with the numbers 1 to 6: errors 1 to 5 pass on and trigger a delayed retry,
        // and the sixth is thrown, so at most six requests run, 500 ms apart by default.
        return Single
            .defer { fetchCognitoToken() }
            .doOnSubscribe(RefreshLogger)
            .retryWhen { errors: Flowable<Throwable> ->
                errors
                    .zipWith(Flowable.range(1, 6)) { error: Throwable, attempt: Int ->
                        if (attempt > 5) throw error else error
                    }
                    .flatMap(RetryDelay()::retryDelay)
            }
    }

    /**
     * Takes only the first token the client emits; an empty source becomes an error, which
     * retryWhen treats like any other failure.
     */
    private fun fetchCognitoToken(): SingleSource<GuestCognitoToken> {
        return client.client.getCognitoToken().firstOrError()
    }

    object RefreshLogger : Consumer<Disposable> {
        override fun accept(it: Disposable) {
            Timber.v("Refreshing AWS token\u2026")
        }
    }

    // Delays each retry by the configured number of milliseconds.
    inner class RetryDelay {

        fun retryDelay(it: Throwable): Publisher<Long> {
            return Flowable.timer(timeoutMillis, TimeUnit.MILLISECONDS)
        }
    }
}
