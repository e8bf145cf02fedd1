/*
 * Wraps the configuration's first locale in a LocaleHolder.
 */
package app.util.ext

import android.content.res.Configuration
import androidx.core.os.ConfigurationCompat
import app.locale.LocaleHolder

fun Configuration.toLocaleHolder() = LocaleHolder(ConfigurationCompat.getLocales(this).get(0))
