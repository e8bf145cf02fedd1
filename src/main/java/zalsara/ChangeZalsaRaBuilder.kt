/*
 * Computes the week, month and year periods that contain one date and packs them into a
 * ChangeZalsaRaState, together with the settings that defined them. The ranges are fixed when the
 * builder is constructed, so build() returns the same dates however often it is called.
 */
package zalsara

import app.config2.MonthRange
import app.config2.WeekRange
import app.config2.YearRange
import java.time.LocalDate
import jp.ralralia.setting.zalsara.ChangeZalsaRaState

class ChangeZalsaRaBuilder(
    today: LocalDate = LocalDate.now(),
    private val startOfWeek: String = "mon",
    private val monthStartDay: Int = 0,
    private val yearStartMonth: Int = 1
) {
    private val weekPeriod: WeekRange =
        WeekRange(today, startOfWeek)
    private val monthPeriod: MonthRange =
        MonthRange(today, monthStartDay)
    /**
     * The year range receives monthStartDay as well as yearStartMonth.
     */
    private val yearPeriod: YearRange =
        YearRange(today, monthStartDay, yearStartMonth)

    fun build(): ChangeZalsaRaState {
        // monthStartDay is stored as endOfMonth in the state.
        return ChangeZalsaRaState(
            startOfWeek = startOfWeek,
            endOfMonth = monthStartDay,
            startOfYear = yearStartMonth,
            startDateOfThisWeek = weekPeriod.getStartDate(),
            endDateOfThisWeek = weekPeriod.getEndDate(),
            startDateOfThisMonth = monthPeriod.getStartDate(),
            endDateOfThisMonth = monthPeriod.getEndDate(),
            startDateOfThisYear = yearPeriod.getStartDate(),
            endDateOfThisYear = yearPeriod.getEndDate()
        )
    }

}
