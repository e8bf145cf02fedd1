/*
 * Sends analytics to the AppsFlyer SDK singleton. Construction sets debug logging from the staging
 * flag and starts the SDK with the configured key. identify and reset both go through updateUser,
 * to set or clear the customer id. track forwards only the events addressed to the AppsFlyer
 * provider, and flush and setUserProperties do nothing.
 */
package app.analytics2

import analytics.AnalyticsEvent
import analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import analytics.UserProperties
import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.appsflyer.AppsFlyerProperties
import jp.ralralia.network.client.ConfigurationManager

class AppsFlyerTracker(
    private val application: Application,
    private val configurationManager: ConfigurationManager
) : AnalyticsTracker {

    private val provider = AnalyticsProvider.AppsFlyer

    init {
        AppsFlyerLib.getInstance().apply {
            setDebugLog(configurationManager.isStagingApi)
            // This runs once for each tracker constructed, so every new instance starts the shared
            // SDK again with the same key.
            start(application, configurationManager.appsFlyerApiKey)
        }
    }

    override fun getType() = provider

    private fun updateUser(id: String?) {
        AppsFlyerLib.getInstance().apply {
            // A null id becomes an empty string, which is how reset clears the user. The same id
            // is also passed as the user email, tagged with the SHA256 crypt type.
            setCustomerUserId(id.orEmpty())
            setUserEmails(AppsFlyerProperties.EmailsCryptType.SHA256, id.orEmpty())
        }
    }

    override fun identify(guestUid: String) {
        updateUser(guestUid)
    }

    override fun track(event: AnalyticsEvent, type: AnalyticsProvider) {
        // A call naming any other provider is ignored, so one event only reaches the tracker whose
        // getType matches.
        if (type != getType()) return
        AppsFlyerLib.getInstance().logEvent(
            application,
            event.eventName,
            event.params
        )
    }

    override fun flush() {}

    override fun setUserProperties(properties: UserProperties) {}

    override fun reset() {
        updateUser(null)
    }

}
