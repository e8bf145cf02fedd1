package jp.ralralia.network.client

import android.app.Application
import mf.D_2
import mf.w_2
import resources.R

class LanguageInterceptor(private val context: Application): w_2 {
    override fun intercept(chain: w_2.a_2): D_2 {
        // The locale is read from resources on every request, so it follows the app's current
        // language.
        val locale = context.getString(R.string.locale)

        Zf.a_2.a.q("Setting Accept-Language to: %s", locale)
        val request = chain.request()

        // send the app's locale in the Accept-Language and locale headers
        val requestWithLocale = request.i()
                .d("Accept-Language", locale)
                .d("locale", locale)
                .b()

        return chain.a(requestWithLocale)
    }
}
