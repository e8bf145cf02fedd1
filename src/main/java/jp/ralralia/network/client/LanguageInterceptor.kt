/*
 * Interceptor that tags each request with the locale string from the app's R.string.locale
 * resource and logs it at verbose level.
 */
package jp.ralralia.network.client

import android.app.Application
import okhttp3.Response
import okhttp3.Interceptor
import jp.ralralia.ralralia.R

class LanguageInterceptor(private val context: Application): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The locale is looked up on every request, not cached when the interceptor is created.
        val locale = context.getString(R.string.locale)

        timber.log.Timber.v("Setting Accept-Language to: %s", locale)
        val request = chain.request()

        // send the app's locale in the Accept-Language and locale headers
        val requestWithLocale = request.newBuilder()
                .header("Accept-Language", locale)
                .header("locale", locale)
                .build()

        return chain.proceed(requestWithLocale)
    }
}
