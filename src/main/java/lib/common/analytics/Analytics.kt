package lib.common.analytics

import analytics.AnalyticsEvent

/** The start screens' name for the app's [analytics.Analytics]. */
typealias Analytics = analytics.Analytics

/** The region the guest picked, by its lower-case ISO code. */
class SelectedRegion(region: String) : AnalyticsEvent("region" to region)

object WelcomeSelectRegion : AnalyticsEvent()

object WelcomeLogin : AnalyticsEvent()
