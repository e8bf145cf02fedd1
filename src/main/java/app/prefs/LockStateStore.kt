/*
 * Keeps a lock flag and two timing values in the private file named by
 * PreferenceStore.LockingPolicy.key. loadTimes and saveTimes map KEY_AFTER_TIME and
 * KEY_OOP_START_TIME to a LockingPolicy's lockAfterSeconds and outOfProcessStartTime, and
 * clearStartTime builds on both.
 */
package app.prefs

import android.app.Application
import android.content.Context

class LockStateStore(private val application: Application) {
	fun loadTimes(): LockingPolicy {
		val preferences = application.getSharedPreferences(PreferenceStore.LockingPolicy.key, Context.MODE_PRIVATE)
		val after = preferences.getLong(KEY_AFTER_TIME, 0)
		val startTime = preferences.getLong(KEY_OOP_START_TIME, 0)
		return LockingPolicy(after, startTime)
	}

	fun setLocked(value: Boolean) {
		application.getSharedPreferences(PreferenceStore.LockingPolicy.key, Context.MODE_PRIVATE)
			.edit()
			.putBoolean(KEY_LOCKED_STATE, value)
			.apply()
	}

	fun isLocked(): Boolean {
		// A flag that was never written reads as true, so the store reports locked until setLocked
		// is called.
		return application.getSharedPreferences(PreferenceStore.LockingPolicy.key, Context.MODE_PRIVATE)
			.getBoolean(KEY_LOCKED_STATE, true)
	}

	fun saveTimes(value: LockingPolicy) {
		application.getSharedPreferences(PreferenceStore.LockingPolicy.key, Context.MODE_PRIVATE)
			.edit()
			.putLong(KEY_AFTER_TIME, value.lockAfterSeconds)
			.putLong(KEY_OOP_START_TIME, value.outOfProcessStartTime)
			.apply()
	}

	fun resetTimes() {
		saveTimes(LockingPolicy(0L))
	}

	fun clearStartTime() {
		// This is a read-modify-write: lockAfterSeconds is kept and only the start time is zeroed.
		// Because apply updates memory at once, a following loadTimes sees the change.
		saveTimes(loadTimes().copy(outOfProcessStartTime = 0L))
	}

	companion object {
		private const val KEY_AFTER_TIME = "KEY_AFTER_TIME"
		private const val KEY_OOP_START_TIME = "KEY_OOP_START_TIME"
		private const val KEY_LOCKED_STATE = "KEY_LOCKED_STATE"
	}
}
