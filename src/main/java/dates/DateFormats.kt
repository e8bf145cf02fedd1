package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** date in the given pattern (e.g. "yyyy.MM.dd"); no date gives an empty text. */
fun formatDate(date: Date?, pattern: String): String =
    date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""
