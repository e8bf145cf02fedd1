package app.config2

import java.time.LocalDate

// The day after this month's closing day, the closing day clamped to the month's length.
fun LocalDate.startOfNextPeriod(endOfMonth: Int): LocalDate =
    computeStartOfNextPeriod(this, endOfMonth)

/**
 * endOfMonth must be at least 1, since 0 makes withDayOfMonth throw. Feb 2023 with 30 gives Mar 1.
 */
private fun computeStartOfNextPeriod(
    endOfDate: LocalDate,
    endOfMonth: Int,
): LocalDate = endOfDate
    .withDayOfMonth(endOfDate.lengthOfMonth().coerceAtMost(endOfMonth))
    .plusDays(1)
