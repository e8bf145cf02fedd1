package logging

import timber.log.Timber

/**
 * App logging, written through Timber.
 */
object Logger2 {
    val logger: Timber.Tree get() = Timber.Forest

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)

    fun error(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)

    fun critical(t: Throwable, message: String, vararg args: Any?) = Timber.wtf(t, message, *args)
}
