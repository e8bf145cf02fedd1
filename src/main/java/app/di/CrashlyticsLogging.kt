/*
 * Sets up Firebase Crashlytics: it turns collection on, sets a custom key, and plants a
 * Logger2.LogTree. That tree drops VERBOSE and DEBUG messages, writes every other message to
 * Crashlytics as a one-line log, and records any attached throwable as an exception.
 */
package app.di

import android.util.Log
import app.logging.Logger2
import com.google.firebase.crashlytics.FirebaseCrashlytics

fun initLogging() {
    val crashlytics = FirebaseCrashlytics.getInstance()
    crashlytics.setCrashlyticsCollectionEnabled(true)
    crashlytics.setCustomKey("SHA", "xxxxxx")

    Logger2.plant(
        object : Logger2.LogTree() {

            override fun log(
                priority: Int,
                tag: String?,
                message: String,
                throwable: Throwable?,
            ) {
                if (priority == Log.VERBOSE || priority == Log.DEBUG) {
                    return
                }

                // A null tag becomes "App", so an untagged WARN message "x" is logged as "W/App:
                // x".
                logMessage(
                    crashlytics = crashlytics,
                    priority = priority,
                    tag = tag ?: "App",
                    message = message,
                )

                if (throwable != null) {
                    // This is recorded after the message line, so that line comes before the
                    // exception in the session log.
                    crashlytics.recordException(throwable)
                }
            }
        }
    )
}

private fun logMessage(
    crashlytics: FirebaseCrashlytics,
    priority: Int,
    tag: String?,
    message: String,
) {
    crashlytics.log(
        "${priority.logLevel()}/$tag: $message",
    )
}

private fun Int.logLevel(): String =
    when (this) {
        Log.VERBOSE -> "V"
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> "V"
    }
