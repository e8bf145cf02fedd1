/*
 * Marks a bare date, whose sort key is its epoch-day count.
 */
package app.account.store

import java.time.LocalDate

class DateEvent(val date: LocalDate) : CustomXAxisRenderer() {
    override fun sortKey(): Long {
        return date.toEpochDay()
    }
}
