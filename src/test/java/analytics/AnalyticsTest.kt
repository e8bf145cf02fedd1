/*
 * Unit tests of Analytics handing each call to all of its trackers, and of an event's name and
 * parameters, with a recording fake in place of real providers.
 */
package analytics

import analytics.types.DownloadFormat
import org.junit.Assert.assertEquals
import org.junit.Test

class AnalyticsTest {
    /**
     * Records each call as a string, tagging tracked events with the provider type passed to
     * track, so order and routing compare as one list.
     */
    private class Recorder(private val type: AnalyticsProvider) : AnalyticsTracker {
        val seen = mutableListOf<String>()
        override fun getType() = type
        override fun identify(guestUid: String) { seen += "id:$guestUid" }
        override fun track(event: AnalyticsEvent, type: AnalyticsProvider) { seen += "${event.eventName}@$type" }
        override fun flush() {}
        override fun setUserProperties(properties: UserProperties) {}
        override fun reset() { seen += "reset" }
    }

    @Test
    fun oneAnalyticsHandsEachCallToEveryTracker() {
        val google = Recorder(AnalyticsProvider.Google)
        val mixpanel = Recorder(AnalyticsProvider.Mixpanel)
        val analytics = Analytics(setOf(google, mixpanel))

        analytics.setUserId("g1")
        analytics.logEvent(AnalyticsEvent.SummaryBudgetsCTASelected.instance)
        analytics.reset()

        // Each tracker sees the same three calls in order, and track receives that tracker's own
        // provider type.
        assertEquals(listOf("id:g1", "summary_budgets_cta_selected@Google", "reset"), google.seen)
        assertEquals(listOf("id:g1", "summary_budgets_cta_selected@Mixpanel", "reset"), mixpanel.seen)
    }

    @Test
    fun eventsCarryTheirValuesByKey() {
        val event = AnalyticsEvent.ExpensesClaimDownloadSelected(7L, DownloadFormat.CSV.value, true)
        assertEquals("expenses_claim_download_selected", event.eventName)
        // The three constructor values land under fixed keys, with the format stored as its string
        // value, here csv.
        assertEquals(mapOf("export_source" to 7L, "download_format" to "csv", "is_new_export" to true), event.params)
    }
}
