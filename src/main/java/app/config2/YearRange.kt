/*
 * Finds the year-long period that holds today. The start month is startOfYear, and the start day
 * is either the 1st or the day after the closing day. The end is always the day before the next
 * start.
 */
package app.config2

import java.time.LocalDate

data class YearRange(
    private val today: LocalDate,
    private val endOfMonth: Int,
    private val startOfYear: Int,
) {
    private fun hasCalendarEndOfMonth(): Boolean = endOfMonth == 0

    private fun startsInJanuary(): Boolean = startOfYear == 1

    fun getStartDate(): LocalDate =
        when {
            hasCalendarEndOfMonth() && startsInJanuary() -> today.withMonth(1).withDayOfMonth(1)
            !hasCalendarEndOfMonth() && startsInJanuary() -> {
                // E.g. closing day 25, today Jan 10 2024: before Jan 25, so the start is Jan 26
                // 2023.
                val anchor = if (today.isBefore(today.withMonth(1).withDayOfMonth(endOfMonth))) {
                    today.minusYears(1)
                } else {
                    today
                }
                anchor.withMonth(1).startOfNextPeriod(endOfMonth)
            }
            !hasCalendarEndOfMonth() -> {
                val normalizedEndMonth = today.withMonth(startOfYear)
                // The closing day is clamped to the start month's length. E.g. start month 4,
                // closing day 25, today Feb 10 2024: before Apr 25, so the start is Apr 26 2023.
                val anchor = if (today.isBefore(normalizedEndMonth.withDayOfMonth(normalizedEndMonth.lengthOfMonth().coerceAtMost(endOfMonth)))) {
                    today.minusYears(1)
                } else {
                    today
                }
                anchor.withMonth(startOfYear).startOfNextPeriod(endOfMonth)
            }
            else -> {
                // With calendar months, only the month number decides whether the year began last
                // year.
                val anchor = if (today.monthValue < startOfYear) today.minusYears(1) else today
                anchor.withMonth(startOfYear).withDayOfMonth(1)
            }
        }

    /**
     * E.g. a start of Apr 26 2023 ends on Apr 25 2024.
     */
    fun getEndDate(): LocalDate = getStartDate().plusYears(1).minusDays(1)

    override fun toString(): String = "Year(today=$today, endOfMonth=$endOfMonth, startOfYear=$startOfYear)"
}
