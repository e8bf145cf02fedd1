/*
 * Converts among LocalDate, OffsetDateTime and java.util.Date, picks an English or Japanese
 * day-of-month suffix, and formats with localized styles. Days become Dates at their midnight in
 * the fixed +09:00 offset, Dates are read back in the device's zone, and the object gathers these
 * as aliases for callers.
 */
package app.util.ext

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun Date.getDaySuffix(locale: Locale): String {
    // Only the language is compared, so any region matches; other languages get an empty suffix.
    return when (locale.language) {
        Locale.JAPANESE.language -> {
            "日"
        }

        Locale.ENGLISH.language -> {
            // Calendar reads the day in the device's default zone.
            val c = Calendar.getInstance()
            c.time = this

            val v = c.get(Calendar.DAY_OF_MONTH)
            // 11, 12 and 13 fall in 4..20 and get "th"; e.g. 22 gives "nd" and 31 gives "st".
            if (v in 4..20) {
                "th"
            } else when (v % 10) {
                1 -> "st"
                2 -> "nd"
                3 -> "rd"
                else -> "th"
            }
        }

        else -> ""
    }
}

/**
 * Midnight at +09:00, so the 5th at 00:00 there is 15:00 UTC on the 4th.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toJapanDate() = Date.from(atStartOfDay().toInstant(ZoneOffset.of("+09:00")))

@RequiresApi(Build.VERSION_CODES.O)
fun OffsetDateTime.toDate() = Date.from(toInstant())

/** A day as a Date: its start in Japan time. */
fun LocalDate.toDate() = toJapanDate()

@RequiresApi(Build.VERSION_CODES.O)
fun OffsetDateTime?.toDateOrNull() = this?.toDate()

/**
 * Midnight in the given offset, UTC by default; e.g. epoch day 1 gives 86400000.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun LocalDate.toEpochMillis(offset: ZoneOffset = ZoneOffset.UTC) = atStartOfDay().toInstant(offset).toEpochMilli()

/**
 * The day is read in the device's default zone, not Japan time.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Date.toLocalDate() = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate()

@RequiresApi(Build.VERSION_CODES.O)
fun Date?.toLocalDateOrNull() = this?.toLocalDate()

/**
 * Keeps the instant but shows it at Tokyo's offset; null stays null.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun Date?.toJapanOffsetDateTime() = this?.toInstant()?.atZone(ZoneId.of("Asia/Tokyo"))?.toOffsetDateTime()

/**
 * The conversions above, as callers name them: a day is its start in Japan time, a Date's day is
 * read in the device's zone, and server date-times are given the device's offset.
 */
object DateConverter {
    @JvmStatic fun toDate(date: LocalDate): Date = date.toJapanDate()
    @JvmStatic fun toDate(dateTime: OffsetDateTime): Date = dateTime.toDate()
    @JvmStatic fun parseDate(date: LocalDate?): Date? = date?.toJapanDate()
    @JvmStatic fun parseDate(dateTime: OffsetDateTime): Date = dateTime.toDate()
    @JvmStatic fun parseDateTime(dateTime: OffsetDateTime?): Date? = dateTime.toDateOrNull()
    @JvmStatic fun toLocalDate(date: Date): LocalDate = date.toLocalDate()
    @JvmStatic fun parse(date: Date): LocalDate = date.toLocalDate()
    @JvmStatic fun fromDate(date: Date): LocalDate = date.toLocalDate()
    @JvmStatic fun formatDate(date: Date?): LocalDate? = date.toLocalDateOrNull()
    // Uses the device's zone offset rather than Tokyo's.
    @JvmStatic fun formatDateTime(date: Date?): OffsetDateTime? =
        date?.toInstant()?.atZone(ZoneId.systemDefault())?.toOffsetDateTime()
    @JvmStatic fun toEpochMillis(date: LocalDate): Long = date.toEpochMillis()
    @JvmStatic fun getDaySuffix(dateObj: Date, systemLocale: Locale): String = dateObj.getDaySuffix(systemLocale)
    // Formats in the default locale's MEDIUM style.
    @JvmStatic fun format(date: LocalDate): String =
        date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    @JvmStatic fun format(dateTime: OffsetDateTime): String =
        dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT))
}
