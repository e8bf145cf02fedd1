/*
 * Builds a list label of the form "date - title", using a localized fallback title when the
 * description is empty.
 */
package app.claims

import android.content.Context
import android.text.format.DateUtils
import app.resources3.ResourceIds2
import java.time.LocalDate
import java.time.ZoneOffset

/***********************************************************************************************************************
 *
 * Date Label Formatter
 *
 **********************************************************************************************************************/

fun formatDateLabel(context: Context, description: String, localDate: LocalDate): String {
    val title = description
        .takeIf { it.isNotEmpty() }
        ?: context.getString(ResourceIds2.no_description)

    // Midnight UTC of the date is formatted with FORMAT_UTC, so the day shown stays the same in
    // any device time zone; the year is left out and the month abbreviated.
    val formattedDate = DateUtils.formatDateTime(
        context,
        localDate.atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_UTC
    )

    return "$formattedDate - $title"
}
