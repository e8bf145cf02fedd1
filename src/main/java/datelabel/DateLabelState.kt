/*
 * Holds observable fields for data binding, of which only dateLabel is set here. updateDateLabel
 * turns a date into a localized "this month" string or a month-and-year text in the order the
 * locale prefers. The other fields start empty, with count at 0 and visible false, and are left
 * for callers to fill.
 */
package datelabel

import android.content.Context
import android.text.format.DateFormat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.resources3.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.ralralia.core.legacy.CommonUtils

class DateLabelState(private val context: Context) {
    val dateLabel = ObservableField<String>()

    val titleText: ObservableField<String> = ObservableField()
    val subtitle: ObservableField<String> = ObservableField()
    val enabled: ObservableField<String> = ObservableField()
    val labelText: ObservableField<String> = ObservableField()
    val count: ObservableInt = ObservableInt(0)
    val valueText: ObservableField<String> = ObservableField()
    val amount: ObservableField<Double> = ObservableField()
    val caption: ObservableField<String> = ObservableField()
    val visible: ObservableBoolean = ObservableBoolean()

    fun updateDateLabel(date: Date) {
        val yearMonth = SimpleDateFormat("yyyyMM", Locale.US)

        // Compares year and month as fixed Locale.US digits, so the 5th and the 28th of the
        // current month both match, while the same month in another year does not.
        if (yearMonth.format(Date()) == yearMonth.format(date)) {
            dateLabel.set(context.resources.getString(R.string.this_month))
        } else {
            // getBestDateTimePattern rearranges the year and abbreviated-month skeleton into the
            // order the default locale uses.
            val patternWithYear = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyyMMM")
            dateLabel.set(CommonUtils.formatDate(date, patternWithYear))
        }
    }
}
