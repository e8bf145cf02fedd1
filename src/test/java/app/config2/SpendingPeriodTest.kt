/*
 * Each test builds a range from a reference date and a setting, then checks its start and end
 * dates. Month and year ranges take a closing day, where 0 gives calendar boundaries. Week ranges
 * take a day name.
 */
package app.config2

import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

// The spending ranges that the spending screens compute from the stored period settings.
class SpendingPeriodTest {
    private val march10 = LocalDate.of(2024, 3, 10)

    @Test
    fun calendarMonthRunsFromTheFirstToTheLastDay() {
        val range = MonthRange(march10, 0)
        assertEquals(LocalDate.of(2024, 3, 1), range.getStartDate())
        assertEquals(LocalDate.of(2024, 3, 31), range.getEndDate())
    }

    @Test
    fun monthClosingOnThe25thAndItsPreviousPeriod() {
        // March 10 is before the 25th, so it falls in the period closing March 25, which opens the
        // day after February's close.
        val range = MonthRange(march10, 25)
        assertEquals(LocalDate.of(2024, 2, 26), range.getStartDate())
        assertEquals(LocalDate.of(2024, 3, 25), range.getEndDate())
        // previous() steps back one whole period, keeping the same closing day.
        val previous = range.previous()
        assertEquals(LocalDate.of(2024, 1, 26), previous.getStartDate())
        assertEquals(LocalDate.of(2024, 2, 25), previous.getEndDate())
    }

    @Test
    fun closingDayIsClampedToShortMonths() {
        // 2023-02 has 28 days: with 30 the period closes on Feb 28 and the next starts Mar 1.
        val range = MonthRange(LocalDate.of(2023, 2, 28), 30)
        assertEquals(LocalDate.of(2023, 1, 31), range.getStartDate())
        assertEquals(LocalDate.of(2023, 2, 28), range.getEndDate())
        // March 1 is past February's clamped close, so it opens the next period.
        assertEquals(LocalDate.of(2023, 3, 1), MonthRange(LocalDate.of(2023, 3, 1), 30).getStartDate())
    }

    @Test
    fun weekStartsOnTheChosenDayOrToday() {
        val sunday = LocalDate.of(2024, 3, 10)
        // With "mon", Sunday March 10 ends the week that began on Monday March 4.
        assertEquals(LocalDate.of(2024, 3, 4), WeekRange(sunday, "mon").getStartDate())
        assertEquals(LocalDate.of(2024, 3, 10), WeekRange(sunday, "mon").getEndDate())
        assertEquals(sunday, WeekRange(sunday, "sun").getStartDate())
    }

    @Test
    fun yearStartsAfterTheClosingDayOfTheStartMonth() {
        // Closing day 0 with start month 1 gives the calendar year.
        assertEquals(LocalDate.of(2024, 1, 1), YearRange(march10, 0, 1).getStartDate())
        // With start month 4 and closing day 25, the year containing March 10, 2024 began April
        // 26, 2023.
        assertEquals(LocalDate.of(2023, 4, 26), YearRange(march10, 25, 4).getStartDate())
    }
}
