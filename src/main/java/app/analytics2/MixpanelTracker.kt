/*
 * Passes analytics to a MixpanelClient. The app uid is registered as an app property when the
 * tracker is built. Later calls forward identify, tracked events for the Mixpanel provider, user
 * properties and reset to the client.
 */
package app.analytics2

import analytics.AnalyticsEvent
import analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import analytics.UserProperties
import app.mixpanel.MixpanelClient

class MixpanelTracker(
    private val mixpanel: MixpanelClient,
    appUID: String
) : AnalyticsTracker {

    init {
        // Registration happens before any event can be tracked through this instance.
        registerAppUid(appUID)
    }

    private fun registerAppUid(appUID: String) {
        mixpanel.registerAppProperties(mapOf("appUID" to appUID))
    }

    override fun getType() = AnalyticsProvider.Mixpanel

    override fun identify(guestUid: String) {
        mixpanel.identify(guestUid)
    }

    override fun track(event: AnalyticsEvent, type: AnalyticsProvider) {
        if (type != getType()) return
        mixpanel.trackEvent(event.eventName, event.params)
    }

    override fun flush() {}

    override fun setUserProperties(properties: UserProperties) {
        // The plan value is a map built from the two pairs. If both pairs share a key,
        // personalPlan overwrites workPlan and the map holds one entry.
        mixpanel.registerUserProperties(
            mapOf(
                "paying" to properties.paying,
                "plan" to mapOf(properties.workPlan, properties.personalPlan)
            )
        )
    }

    override fun reset() {
        mixpanel.reset()
    }

}
