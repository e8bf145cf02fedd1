package app.util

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

    /** The day of a stored date, as the server takes it. */
    @JvmStatic
    fun formatDate(date: Date): LocalDate = toLocalDate(date)

    /** The instant of a stored date, as the server takes it. */
    @JvmStatic
    fun formatDateTime(date: Date): OffsetDateTime = OffsetDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
}
