package app.config2

import app.util.ext.DateConverter
import android.content.Context
import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Date
import java.util.Locale

/**
 * The default pattern gives zero-padded year/month/day. A new SimpleDateFormat per call avoids
 * sharing a formatter that is not thread-safe.
 */
fun Date.formatDate(format: String = "yyyy/MM/dd"): String = SimpleDateFormat(format, Locale.getDefault()).format(this)

// With the flag set the full date is shown; otherwise only month and year.
fun LocalDate.formatLocalDate(context: Context, abbreviated: Boolean = false): String =
    DateUtils.formatDateTime(context, DateConverter.toDate(this).time, if (abbreviated) DateUtils.FORMAT_SHOW_YEAR else DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NO_MONTH_DAY)
