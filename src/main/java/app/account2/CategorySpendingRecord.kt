/*
 * Persists spending per category over a date range as a Realm object. It keeps both dates as
 * strings and the category breakdown as a Gson JSON string, and the two getters parse the dates
 * back into LocalDate.
 */
package app.account2

import app.util.toTimestamp
import com.google.gson.Gson
import io.realm.RealmObject
import jp.ralralia.network.client.model.CategorySpendingInRange
import java.time.LocalDate

open class CategorySpendingRecord(
        var timestamp: Long = 0,
        var startDate: String = "",
        var endDate: String = "",
        var totalValue: Double = 0.0,
        var categories: String = "") : RealmObject() {

    /**
     * The timestamp is taken from the range start, while both dates are also kept as text for the
     * getters below.
     */
    constructor(source: CategorySpendingInRange) :
            this(timestamp = source.startDate.toTimestamp(),
                    startDate = source.startDate.toString(),
                    endDate = source.endDate.toString(),
                    totalValue = source.total,
                    categories = Gson().toJson(source.categories))

    /**
     * Parses again on every read and throws DateTimeParseException if startDate still holds the
     * empty default.
     */
    val startLocalDate: LocalDate
        get() = LocalDate.parse(startDate)

    val endLocalDate: LocalDate
        get() = LocalDate.parse(endDate)
}
