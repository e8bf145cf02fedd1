/*
 * Supplies the application's configured primary locale, or the JVM default locale when there is
 * none.
 */
package app.resources3

import android.app.Application
import java.util.Locale

class ConfigurationLocaleProvider(
	private val app: Application,
) : LocaleProvider2 {
	override fun getLocale(): Locale =
		app.run {
			resources.configuration.primaryLocale ?: Locale.getDefault()
		}
}
