/*
 * Extension helpers that store primitives, strings, string sets and java.time values in
 * SharedPreferences, and that turn one key into a Flow. Dates and date-times are saved as epoch
 * milliseconds in the system default zone and rebuilt in whatever zone is current at read time.
 * observePreference seeds a StateFlow through getPreference and refreshes it from a change
 * listener via onPreferenceChanged.
 */
package app.prefs

import android.content.SharedPreferences
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

/**
 * Android treats a null value as removal of the key.
 */
fun SharedPreferences.writeString(key: String, value: String?) {
	edit().putString(key, value).apply()
}

/**
 * Null is stored as false rather than removing the key, and writeInt and writeLong likewise store
 * 0 for null.
 */
fun SharedPreferences.writeBoolean(key: PreferenceKey, b: Boolean?) {
	edit().putBoolean(key.value, b ?: false).apply()
}

fun SharedPreferences.writeInt(key: PreferenceKey, integer: Int?) {
	edit().putInt(key.value, integer ?: 0).apply()
}

fun SharedPreferences.writeLong(key: PreferenceKey, l: Long?) {
	edit().putLong(key.value, l ?: 0L).apply()
}

// Emits the current value and every later change of the key; the listener is removed when collection ends.
fun <T : Any?> SharedPreferences.observePreference(key: PreferenceKey, defaultValue: T): Flow<T> {
	// The first emission is the value stored when collection starts.
	return flow {
		// Each collector gets its own state and listener. StateFlow drops a value equal to the
		// current one and may conflate changes that arrive quickly.
		val state = MutableStateFlow(getPreference(key, defaultValue))
		// Android holds these listeners weakly, so this local reference keeps the listener alive
		// for the whole collection.
		val listener = SharedPreferences.OnSharedPreferenceChangeListener { changedPreferences, changedKey ->
			onPreferenceChanged(key, state, this@observePreference, defaultValue, changedPreferences, changedKey)
		}
		registerOnSharedPreferenceChangeListener(listener)
		try {
			// emitAll on a StateFlow never completes normally, so the finally block runs on
			// cancellation or on a downstream failure.
			emitAll(state)
		} finally {
			unregisterOnSharedPreferenceChangeListener(listener)
		}
	}
}

private fun <T : Any?> onPreferenceChanged(
	key: PreferenceKey,
	state: MutableStateFlow<T>,
	sharedPreferences: SharedPreferences,
	defaultValue: T,
	preferences: SharedPreferences?,
	changedKey: String?
) {
	// A null changedKey never matches, so no re-read happens for it.
	if (key.value == changedKey) {
		state.update { sharedPreferences.getPreference(key, defaultValue) }
	}
}

@Suppress("UNCHECKED_CAST")
fun <T : Any?> SharedPreferences.getPreference(key: PreferenceKey, defaultValue: T): T {
	// The branch is chosen by the runtime type of defaultValue, so 0 reads through getInt and 0L
	// through getLong. A null default or any other type throws. A stored value of a different type
	// makes the platform getter throw ClassCastException.
	return when (defaultValue) {
		is String -> getString(key.value, defaultValue)
		is Int -> getInt(key.value, defaultValue)
		is Long -> getLong(key.value, defaultValue)
		is Boolean -> getBoolean(key.value, defaultValue)
		is Float -> getFloat(key.value, defaultValue)
		is Set<*> -> getStringSet(key.value, defaultValue as Set<String>)
		else -> throw IllegalArgumentException("trying to use a non generic type")
	} as T
}

fun SharedPreferences.writeStringByPrefKey(key: PreferenceKey, value: String?) {
	writeString(key.value, value)
}

fun SharedPreferences.writeStringSet(key: PreferenceKey, value: Set<String>) {
	edit().putStringSet(key.value, value).apply()
}

fun SharedPreferences.writeDateBySyncKey(key: SyncKey, value: LocalDate) {
	writeDateMillis(key.keyName, value)
}

fun SharedPreferences.writeDateByPrefKey(key: PreferenceKey, value: LocalDate) {
	writeDateMillis(key.value, value)
}

private fun SharedPreferences.writeDateMillis(key: String, date: LocalDate) {
	// This stores local midnight in the system zone. At UTC+2 that is 22:00 UTC of the previous
	// day, so reading it back under UTC returns the day before.
	edit().putLong(
		key,
		date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(),
	).apply()
}

fun SharedPreferences.readDateByPrefKey(key: PreferenceKey, defaultMillis: Long = 0L): LocalDate {
	return readDate(key.value, defaultMillis)
}

fun SharedPreferences.readDate(key: String, defaultMillis: Long): LocalDate {
	val epochMillis = getLong(key, defaultMillis)
	return Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDate()
}

fun SharedPreferences.readDateBySyncKey(key: SyncKey, defaultMillis: Long = 0L): LocalDate {
	return readDate(key.keyName, defaultMillis)
}

fun SharedPreferences.writeDateTime(key: PreferenceKey, value: LocalDateTime) {
	edit().putLong(
		key.value,
		value.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
	).apply()
}

fun SharedPreferences.readDateTimeByPrefKey(key: PreferenceKey, defaultMillis: Long = 0L): LocalDateTime {
	return readDateTime(key.value, defaultMillis)
}

fun SharedPreferences.readDateTime(key: String, defaultMillis: Long): LocalDateTime {
	val epochMillis = getLong(key, defaultMillis)
	return Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
}
