package logging

import timber.log.Timber

/**
 * The app's logger over Timber: log writes a failure with a message, report one without.
 */
object Logger {
    fun log(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun report(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun warn(t: Throwable, message: String, vararg args: Any?) = Timber.w(t, message, *args)
}
