package app.util

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

fun OffsetDateTime.toDate(): Date = DateConverter.toDate(this)

fun LocalDate.toDate(): Date = DateConverter.toDate(this)

/** The date, or now when there is none. */
fun OffsetDateTime?.toNonNullDate(): Date = this?.let(DateConverter::toDate) ?: app.institution.DateSource.now()

/** Milliseconds since the epoch at the start of the day in the device's zone. */
fun LocalDate.toTimestamp(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
