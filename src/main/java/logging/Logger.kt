package logging

import timber.log.Timber

/**
 * App logging, written through Timber.
 */
object Logger {
    fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)
}
