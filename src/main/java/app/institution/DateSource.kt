package app.institution

import java.util.Date

/**
 * The clock that new records take their dates from.
 */
object DateSource {
    fun now(): Date = Date()

    object DefaultClock {
        fun now(): Date = DateSource.now()
    }
}
