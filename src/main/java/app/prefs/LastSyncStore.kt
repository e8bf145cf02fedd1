/*
 * Reads and writes last-sync dates and locales in a SharedPreferences instance passed in by the
 * caller. Dates go through the date helpers as epoch milliseconds of local midnight, and locales
 * are stored as plain strings. The clear methods remove a key, so the next read falls back to its
 * default.
 */
package app.prefs

import android.content.SharedPreferences
import java.time.LocalDate

class LastSyncStore(private val preferences: SharedPreferences) {
	/**
	 * This never returns null: when the key is absent, readDateByPrefKey reads 0 millis and
	 * returns the local date of the epoch instant.
	 */
	fun getLastSyncNotificationDate(): LocalDate? {
		return preferences.readDateByPrefKey(PreferenceKey.LastSyncNotificationDate)
	}

	fun getLastSyncInstitutionDate(): LocalDate? {
		return preferences.readDateByPrefKey(PreferenceKey.LastSyncInstitutionDate)
	}

	fun getLastSyncUploadDate(): LocalDate? {
		return preferences.readDateByPrefKey(PreferenceKey.LastSyncUploadDate)
	}

	fun getLastSyncCategoryLocale(): String {
		// An absent key returns the empty-string default, and the elvis narrows the nullable
		// platform return to String.
		return preferences.getString(PreferenceKey.LastSyncCategoryLocale.value, "") ?: ""
	}

	fun getLastSyncInstitutionLocale(): String {
		return preferences.getString(PreferenceKey.LastSyncInstitutionLocale.value, "") ?: ""
	}

	fun setLastSyncCategoryLocale(newValue: String) {
		preferences.writeStringByPrefKey(PreferenceKey.LastSyncCategoryLocale, newValue)
	}

	fun setLastSyncInstitutionLocale(newValue: String) {
		preferences.writeStringByPrefKey(PreferenceKey.LastSyncInstitutionLocale, newValue)
	}

	fun setLastSyncInstitutionDate(newValue: LocalDate) {
		preferences.writeDateByPrefKey(PreferenceKey.LastSyncInstitutionDate, newValue)
	}

	fun setLastSyncNotificationDate(newValue: LocalDate) {
		preferences.writeDateByPrefKey(PreferenceKey.LastSyncNotificationDate, newValue)
	}

	fun setLastSyncUploadDate(newValue: LocalDate) {
		preferences.writeDateByPrefKey(PreferenceKey.LastSyncUploadDate, newValue)
	}

	fun clearLastSyncInstitutionDate() {
		preferences.edit().remove(PreferenceKey.LastSyncInstitutionDate.value).apply()
	}

	fun clearLastSyncUploadDate() {
		preferences.edit().remove(PreferenceKey.LastSyncUploadDate.value).apply()
	}
}
