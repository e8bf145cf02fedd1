/*
 * Carries a dated currency rate and amount, whose sort key is the date's epoch-day count.
 */
package app.account.store

import java.time.LocalDate

class CurrencyEvent(
    val date: LocalDate,
    val currency: String,
    val rate: Double,
    val amount: Double,
) : CustomXAxisRenderer() {

    override fun sortKey(): Long {
        return date.toEpochDay()
    }

}
