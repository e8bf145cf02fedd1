/*
 * Holds an immutable date span from startDate to endDate with one associated numeric value.
 */
package jp.ralralia.chart

import java.time.LocalDate

internal class ZalsaRa(
    startDate: LocalDate,
    endDate: LocalDate,
    value: Double
) {
    val startDate: LocalDate
    val endDate: LocalDate
    val value: Double

    init {
        this.startDate = startDate
        this.endDate = endDate
        this.value = value
    }
}
