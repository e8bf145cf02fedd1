/*
 * Finds the seven-day week that holds today, starting on a weekday named by a three-letter code.
 * The end is always six days after the start.
 */
package app.config2

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

data class WeekRange(
    private val today: LocalDate,
    private val startOfWeek: String,
) {
    fun getEndDate(): LocalDate = getStartDate().plusWeeks(1).minusDays(1)

    /**
     * E.g. today a Wednesday with "mon" gives the Monday two days earlier; a Monday today gives
     * itself.
     */
    fun getStartDate(): LocalDate = today.with(TemporalAdjusters.previousOrSame(parseDayOfWeek(startOfWeek)))

    /**
     * Any other value falls back to the system clock's weekday, not today's, so the result depends
     * on when the call runs.
     */
    private fun parseDayOfWeek(value: String): DayOfWeek =
        when (value) {
            "mon" -> DayOfWeek.MONDAY
            "tue" -> DayOfWeek.TUESDAY
            "wed" -> DayOfWeek.WEDNESDAY
            "thu" -> DayOfWeek.THURSDAY
            "fri" -> DayOfWeek.FRIDAY
            "sat" -> DayOfWeek.SATURDAY
            "sun" -> DayOfWeek.SUNDAY
            else -> LocalDate.now().dayOfWeek
        }

    override fun toString(): String = "Week(today=$today, startOfWeek=$startOfWeek)"
}
