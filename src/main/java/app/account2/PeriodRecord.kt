/*
 * Stores a currency-coded period, with its raw data text and its start and end dates, as a Realm
 * object.
 */
package app.account2

import app.institution.DateSource.DefaultClock
import io.realm.RealmObject
import java.util.Date

open class PeriodRecord(
    var id: Long = -1,
    var currencyCode: String = "",
    var data: String = "",
    var startDate: Date = DefaultClock.now(),
    var endDate: Date = DefaultClock.now(),
) : RealmObject()
