/*
 * Opens the private SharedPreferences file named by PreferenceStore.RalraliaInfoStore.key for the
 * given application.
 */
package app.prefs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object InfoStorePreferences {
	fun getPreferences(application: Application): SharedPreferences {
		return application.getSharedPreferences(PreferenceStore.RalraliaInfoStore.key, Context.MODE_PRIVATE)
	}
}
