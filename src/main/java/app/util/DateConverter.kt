package app.util

import java.text.DateFormat
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Converts the server's dates (days and instants) to the Dates that Realm stores, and back.
 * Days are taken at the start of the day in the device's zone.
 */
object DateConverter {
    @JvmStatic
    fun toDate(date: LocalDate): Date = Date.from(date.atStartOfDay(ZoneId.systemDefault()).toInstant())

    @JvmStatic
    fun toDate(dateTime: OffsetDateTime): Date = Date.from(dateTime.toInstant())

    @JvmStatic
    fun parseDate(date: LocalDate): Date = toDate(date)

    @JvmStatic
    fun parseDate(dateTime: OffsetDateTime): Date = toDate(dateTime)

    @JvmStatic
    fun parseDateTime(dateTime: OffsetDateTime): Date = toDate(dateTime)

    @JvmStatic
    fun toLocalDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /** The date in the device locale's medium style, such as "Jan 12, 2024". */
    @JvmStatic
    fun formatDate(date: Date): String = DateFormat.getDateInstance(DateFormat.MEDIUM).format(date)
}
