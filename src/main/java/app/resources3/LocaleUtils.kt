/*
 * Reads the first entry of the configuration's locale list as the primary locale.
 */
package app.resources3

import android.content.res.Configuration
import java.util.Locale

val Configuration.primaryLocale: Locale?
	get() {
		return this.locales[0]
	}
