package app.util

import app.util.ext.toDate
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/** The date, or now when there is none. */
fun OffsetDateTime?.toNonNullDate(): Date = this?.toDate() ?: app.institution.DateSource.now()

/** Milliseconds since the epoch at the start of the day in the device's zone. */
fun LocalDate.toTimestamp(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
