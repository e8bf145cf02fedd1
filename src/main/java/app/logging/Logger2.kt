package app.logging

import timber.log.Timber

/**
 * App logging, written through Timber.
 */
object Logger2 {
    fun log(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun log(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(t: Throwable) = Timber.w(t)

    fun warnFormatted(message: String, vararg args: Any?) = Timber.w(message, *args)

    fun e(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
