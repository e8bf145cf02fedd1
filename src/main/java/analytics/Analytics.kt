package analytics

/**
 * What screens log to. AppModule.provideAnalytics folds the trackers (one per analytics service)
 * into one Analytics that hands every call on to each of them.
 */
interface Analytics {
    fun track(event: AnalyticsEvent)

    fun logEvent(event: AnalyticsEvent) = track(event)

    fun log(event: AnalyticsEvent) = track(event)

    fun trackEvent(event: AnalyticsEvent) = track(event)

    fun setUserId(guestUid: String)

    fun setUserProperties(properties: UserProperties)

    fun reset()
}

/** One Analytics over [trackers]: each call goes to every tracker, in the set's order. */
fun Analytics(trackers: Set<Analytics>): Analytics = object : Analytics {
    override fun track(event: AnalyticsEvent) = trackers.forEach { it.track(event) }

    override fun setUserId(guestUid: String) = trackers.forEach { it.setUserId(guestUid) }

    override fun setUserProperties(properties: UserProperties) =
        trackers.forEach { it.setUserProperties(properties) }

    override fun reset() = trackers.forEach { it.reset() }
}

/** The client of one analytics service, as the DI modules contribute it to the set. */
interface Client : Analytics

/** A client that sends to one provider: events reach it through [track] with its own type. */
interface AnalyticsTracker : Client {
    fun getType(): AnalyticsProvider

    fun identify(guestUid: String)

    fun track(event: AnalyticsEvent, type: AnalyticsProvider)

    fun flush()

    override fun track(event: AnalyticsEvent) = track(event, getType())

    override fun setUserId(guestUid: String) = identify(guestUid)
}

enum class AnalyticsProvider { AppsFlyer, Google, Mixpanel }

/** The guest's plan as the trackers record it: each plan is a (key, subscription level) pair. */
data class UserProperties(
    val paying: Boolean,
    val workPlan: Pair<String, String>,
    val personalPlan: Pair<String, String>,
)
