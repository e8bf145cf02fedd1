/*
 * Formats a date range as text by range id: 0 to 2 give a numeric month-day range via DateUtils, 3
 * and 4 give a localized two-date range or just the start year, and other ids throw
 * IllegalArgumentException.
 */
package app.spending

import android.content.Context
import android.text.format.DateUtils
import app.util.ext.DateConverter
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

object DateRangeFormatter {
    fun formatRange(context: Context, rangeId: Int, startDate: LocalDate, endDate: LocalDate, showFullDate: Boolean = false): String {
        return when (rangeId) {
            // DateUtils treats a midnight end time as exclusive, so one extra millisecond keeps
            // endDate itself in the shown range.
            0, 1, 2 ->
                DateUtils.formatDateRange(
                    context,
                    DateConverter.toEpochMillis(startDate),
                    DateConverter.toEpochMillis(endDate) + 1,
                    DateUtils.FORMAT_NUMERIC_DATE
                            or DateUtils.FORMAT_NO_YEAR
                )
                    // Use a plain dash instead of the fullwidth tilde as range separator
                    .replace("\uff5e", " - ")

            3, 4 ->
                if (showFullDate) {
                    // Locale equality also compares country, so only a default of exactly
                    // Locale.JAPANESE picks FULL.
                    val formatStyle = if (Locale.JAPANESE == Locale.getDefault()) {
                        FormatStyle.FULL
                    } else {
                        FormatStyle.MEDIUM
                    }
                    val formatter = DateTimeFormatter.ofLocalizedDate(formatStyle)
                    "${startDate.format(formatter)} - ${endDate.format(formatter)}"
                } else {
                    // Only startDate's year is shown, whatever endDate is.
                    startDate.format(DateTimeFormatter.ofPattern("yyyy", Locale.getDefault()))
                }

            else -> throw IllegalArgumentException("rangeId should be 0 to 4.")
        }
    }
}
