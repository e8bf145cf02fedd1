/*
 * Names the days of the week, printing each as its lowercase name.
 */
package app.enums

import java.util.Locale

enum class Weekday {
    Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday;

    override fun toString(): String = name.lowercase(Locale.US)

    companion object {
        // Matches, ignoring case, either the three-letter prefix or the full name, so "TUE" and
        // "tuesday" both give Tuesday; any other string gives null.
        fun parse(value: String): Weekday? = values().find {
            (it.name.substring(0, 3).lowercase(Locale.US) == value.lowercase(Locale.US) ||
                    it.name.lowercase(Locale.US) == value.lowercase(Locale.US))
        }
    }
}
