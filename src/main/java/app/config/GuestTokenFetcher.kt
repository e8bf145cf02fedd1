package app.config

import jp.ralralia.network.client.RalraliaApi
import jp.ralralia.network.client.model.GuestCognitoToken
import java.util.concurrent.TimeUnit
import sa.C_2
import sa.x_2

class GuestTokenFetcher(
    private val client: RalraliaApi,
    private val timeoutMillis: Long = 500,
) {

    fun fetchTokenWithRetry(): x_2<GuestCognitoToken> {
        return x_2
            .g { fetchCognitoToken() }
            .m(RefreshLogger)
            .B { errors: sa.i_2<Throwable> ->
                errors
                    .k0(5L)
                    .y(RetryDelay()::retryDelay)
            }
    }

    private fun fetchCognitoToken(): C_2<GuestCognitoToken> {
        return client.getClient().getCognitoToken().P()
    }

    /**
     * Stateless, so one shared instance serves every fetcher.
     */
    object RefreshLogger : va.f_2<ta.b_2> {
        override fun accept(it: ta.b_2) {
            Zf.a_2.a.q("Refreshing AWS token\u2026")
        }
    }

    // Delays each retry by the configured number of milliseconds.
    inner class RetryDelay {

        /**
         * The failure is not inspected. Every error waits the same timeoutMillis (500 ms by
         * default), with no growth between attempts.
         */
        fun retryDelay(it: Throwable): Qf.a_2<Long> {
            return sa.i_2.l0(timeoutMillis, TimeUnit.MILLISECONDS)
        }
    }
}
