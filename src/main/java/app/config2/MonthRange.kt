/*
 * Finds the first and last day of the month-long period that contains today. With a closing day of
 * 0 the period is the calendar month; otherwise it ends on that day, clamped to short months.
 * previous() gets the prior period by building a new range from the day before this start.
 */
package app.config2

import java.time.LocalDate

// An endOfMonth of 0 means calendar months; otherwise a month closes on that day.
data class MonthRange(
    private val today: LocalDate = LocalDate.now(),
    private val endOfMonth: Int = 0,
) {
    fun getEndDate(): LocalDate =
        if (endOfMonth == 0) {
            today.withDayOfMonth(today.lengthOfMonth())
        } else {
            val periodMonth =
                if (today.dayOfMonth > today.lengthOfMonth().coerceAtMost(endOfMonth)) {
                    today.plusMonths(1)
                } else {
                    today
                }
            periodMonth.withDayOfMonth(periodMonth.lengthOfMonth().coerceAtMost(endOfMonth))
        }

    fun getStartDate() =
        if (endOfMonth == 0) {
            today.withDayOfMonth(1)
        } else {
            // E.g. closing day 25, today Jan 10: the anchor is Dec 10, so the start is Dec 26.
            val anchor = if (today.dayOfMonth > endOfMonth) today else today.minusMonths(1)
            anchor.startOfNextPeriod(endOfMonth)
        }

    fun previous(): MonthRange {
        val previousMonth = getStartDate().minusDays(1)
        return MonthRange(
            today = previousMonth,
            endOfMonth = this.endOfMonth,
        )
    }

    override fun toString(): String = "Month(today=$today, endOfMonth=$endOfMonth)"
}
