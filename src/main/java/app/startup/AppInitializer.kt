package app.startup

import android.app.Application
import lib.common.plugin.AppPlugin

/** A plugin that sets up one outside SDK when the application starts: its init runs [initialize]. */
abstract class AppInitializer(val application: Application) : AppPlugin(application) {
    abstract fun initialize()

    override fun init() = initialize()
}
