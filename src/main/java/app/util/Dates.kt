package app.util

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

fun OffsetDateTime.toDate(): Date = DateConverter.toDate(this)

fun LocalDate.toDate(): Date = DateConverter.toDate(this)

fun OffsetDateTime.toNonNullDate(): Date = DateConverter.toDate(this)

/** Milliseconds since the epoch at the start of the day in the device's zone. */
fun LocalDate.toTimestamp(): Long = atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
