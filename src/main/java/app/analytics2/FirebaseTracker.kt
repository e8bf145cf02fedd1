/*
 * Sends analytics to a supplied FirebaseAnalytics instance. track forwards only events addressed
 * to the Google provider, turning their params into a bundle of string values. setUserProperties
 * writes three named user properties. identify, flush and reset do nothing.
 */
package app.analytics2

import analytics.AnalyticsEvent
import analytics.AnalyticsProvider
import analytics.AnalyticsTracker
import analytics.UserProperties
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder

class FirebaseTracker (
    private val googleAnalytics: FirebaseAnalytics
) : AnalyticsTracker {

    override fun getType() = AnalyticsProvider.Google

    override fun identify(guestUid: String) {}

    override fun track(event: AnalyticsEvent, type: AnalyticsProvider) {
        if (type != getType()) return
        // An event with no params is logged with a null bundle rather than an empty one.
        if (event.params.isEmpty()) {
            googleAnalytics.logEvent(event.eventName, null)
        } else {
            googleAnalytics.logEvent(
                event.eventName,
                event.params.entries.fold(ParametersBuilder()) { builder, entry ->
                    builder.param(entry.key, entry.value.toString())
                    builder
                }.bundle)
        }
    }

    override fun flush() {}

    override fun setUserProperties(properties: UserProperties) {
        googleAnalytics.setUserProperty("paying", properties.paying.toString())
        // Only the second component of each plan pair is stored, and the first is dropped.
        googleAnalytics.setUserProperty("plan_work", properties.workPlan.second)
        googleAnalytics.setUserProperty("plan_personal", properties.personalPlan.second)
    }

    override fun reset() {}

}
