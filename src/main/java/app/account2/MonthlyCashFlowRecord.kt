/*
 * Holds one month's money in, money out and total as a Realm object, turning the source month
 * string into epoch milliseconds.
 */
package app.account2

import io.realm.RealmObject
import jp.ralralia.network.client.model.MonthlyCashFlow
import java.text.SimpleDateFormat
import java.util.Locale

open class MonthlyCashFlowRecord(
    var timestamp: Long = 0,
    var amountInValue: Double = 0.0,
    var amountOutValue: Double = 0.0,
    var amountTotalValue: Double = 0.0
) : RealmObject() {
    private val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    constructor(source: MonthlyCashFlow) : this() {
        // Replacing "T" with a space and dropping "Z" fits the string to the yyyy-MM-dd HH:mm:ss
        // pattern; with no zone set on the format, the time is read in the device's default zone,
        // and a string that still does not match makes parse throw ParseException.
        timestamp = dateFormat.parse(
            source.month.replace(
                "T",
                " "
            ).replace(
                "Z",
                ""
            )
        ).time
        amountInValue = source.amountIn
        amountOutValue = source.amountOut
        amountTotalValue = source.amountTotal
    }
}
