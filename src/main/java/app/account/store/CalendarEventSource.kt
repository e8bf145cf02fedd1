package app.account.store

import java.time.OffsetDateTime

/**
 * The device calendar's events of one day, as list rows; [CalendarEventProvider] reads them.
 */
interface CalendarEventSource {
    fun getEventsOn(date: OffsetDateTime): List<AbstractKey>
}
