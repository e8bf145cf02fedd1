/*
 * Turns a pair of LocalDate values into a "start - end" string in three styles: month and day
 * without the year, full weekday names, or abbreviated month with day and year. Each end is
 * converted to a java.util.Date through DateConverter and formatted separately, and the two parts
 * are joined with " - ".
 */
package zalsara

import android.content.Context
import android.text.format.DateUtils
import app.util.ext.DateConverter
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

class DateRangeFormatter(private val context: Context,private val locale: Locale) {

    /**
     * DateUtils formats with the device's locale, not the locale field.
     */
    fun formatDateRange(startDate: LocalDate,endDate: LocalDate):String{
        return DateUtils.formatDateTime(
            context,
            DateConverter.toDate(startDate).time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        ) + " - " + DateUtils.formatDateTime(
            context,
            DateConverter.toDate(endDate).time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR
        )
    }

    fun formatWeekdayRange(startDate: LocalDate,endDate: LocalDate):String {
        // "EEEE" yields the full weekday name in the given locale. A new formatter is made on each
        // call, so no instance is shared.
        val sdf = SimpleDateFormat("EEEE", locale)
        return sdf.format(
            DateConverter.toDate(startDate).time
        ) + " - " + sdf.format(
            DateConverter.toDate(endDate).time
        )
    }

    fun formatAbbreviatedRange(startDate: LocalDate, endDate: LocalDate):String {
        // Abbreviated month with day and year on both ends of the range
        return DateUtils.formatDateTime(
            context,
            DateConverter.toDate(startDate).time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        ) + " - " + DateUtils.formatDateTime(
            context,
            DateConverter.toDate(endDate).time,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH
        )
    }

    companion object
}
