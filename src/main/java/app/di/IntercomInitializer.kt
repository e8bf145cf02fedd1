/*
 * Starts the Intercom SDK during app startup with the application and the API key and app id read
 * from the configuration manager.
 */
package app.di

import android.app.Application
import app.startup.AppInitializer
import io.intercom.android.sdk.Intercom
import jp.ralralia.network.client.ConfigurationManager

class IntercomInitializer(
    app: Application,
    private val configurationManager: ConfigurationManager
) : AppInitializer(app) {

    override fun initialize() {
        try {
            Intercom.Companion.initialize(application, configurationManager.intercomApiKey, configurationManager.intercomAppId)
        } catch (throwable: Throwable) {
            // The throwable is logged and swallowed, so it does not propagate out of initialize().
            timber.log.Timber.e(throwable, "Failed to initialize Intercom")
        }
    }

}
