/*
 * Calendar event key whose id adds the title hash to the start time in milliseconds.
 */
package app.account.store

import java.util.Date

internal class CalendarEvent(
    val title: String,
    val beginTime: Date
) :
    AbstractKey() {
    override fun id(): Long {
        return title.hashCode() + beginTime.time
    }
}
