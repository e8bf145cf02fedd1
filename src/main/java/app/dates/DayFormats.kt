package app.dates

import android.text.format.DateFormat
import java.util.Date
import java.util.Locale

/** What the locale writes after a day of the month ("日" in Japanese, nothing in English). */
@Suppress("UnusedReceiverParameter")
fun Date.formatDate(locale: Locale): String =
    DateFormat.getBestDateTimePattern(locale, "d").substringAfterLast('d').replace("'", "")
