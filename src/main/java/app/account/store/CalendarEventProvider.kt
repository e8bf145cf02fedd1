/*
 * Reads the calendar instances that fall within one day of a given date and turns them into list
 * keys for display. Each row's title and begin time become a CalendarEvent, and a header StringKey
 * is put first when at least one event was found. When the resolver returns no cursor, or any
 * exception is thrown, an empty list comes back.
 */
package app.account.store

import android.app.Application
import android.database.Cursor
import android.provider.CalendarContract
import app.resources3.ResourceIds2
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.Date

class CalendarEventProvider(private val applicationContext: Application) : CalendarEventSource {
    override fun getEventsOn(date: OffsetDateTime): List<AbstractKey> {
        // The day bounds use the date's own offset: 14:30+02:00 gives midnight+02:00 up to the
        // next midnight+02:00, both as epoch millis.
        val startTime = date.truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli()
        val endTime = date.plusDays(1).truncatedTo(ChronoUnit.DAYS).toInstant().toEpochMilli()
        // The Instances URI takes the begin and end of the range as two path segments, in that
        // order.
        val uri = CalendarContract.Instances.CONTENT_URI.buildUpon()
            .appendEncodedPath("$startTime")
            .appendEncodedPath("$endTime")
            .build()
        var cursor: Cursor? = null
        try {
            cursor =
                applicationContext.contentResolver.query(uri, arrayOf("title", "begin"), null, null, null)
                    ?: return emptyList()
            val result = ArrayList<AbstractKey>()
            while (cursor.moveToNext()) {
                val title = cursor.getString(0)
                val begin = cursor.getLong(1)
                // A null title is taken as an empty title, so the rest of the day's events are kept.
                result += CalendarEvent(title ?: "", Date(begin))
            }
            // Header entry shown above the day's events
            if (result.isNotEmpty()) {
                result.add(0, StringKey(applicationContext.getString(ResourceIds2.calendar_events_header)))
            }
            return result
        } catch (e: Exception) {
            return emptyList()
        } finally {
            // This also runs after the early empty return, when the cursor is still null and
            // nothing is closed.
            cursor?.close()
        }
    }
}
