/*
 * Screen state that holds the three period settings and the start and end dates of the current
 * week, month and year that they produce.
 */
package jp.ralralia.setting.zalsara

import com.airbnb.mvrx.MvRxState
import java.time.LocalDate

data class ChangeZalsaRaState(
    val startOfWeek: String = "mon",
    val endOfMonth: Int = 0,
    val startOfYear: Int = 1,
    val startDateOfThisWeek: LocalDate,
    val endDateOfThisWeek: LocalDate,
    val startDateOfThisMonth: LocalDate,
    val endDateOfThisMonth: LocalDate,
    val startDateOfThisYear: LocalDate,
    val endDateOfThisYear: LocalDate,
) : MvRxState
