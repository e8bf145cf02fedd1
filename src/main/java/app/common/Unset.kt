package app.common

import java.util.Date

/** The date that stands for "no date": no record's date equals it. */
object Unset {
    private val UNSET = Date(Long.MIN_VALUE)

    fun value(): Date = UNSET
}
