package lib.common.plugin

import android.app.Application

/**
 * A part of the application that starts with it; MTApplication runs init() of each plugin of its set
 * in onCreate.
 */
abstract class AppPlugin(protected val app: Application) {
    abstract fun init()
}
