/*
 * Builds date label arrays once, at construction: full weekday names in the default locale,
 * English short weekday codes in lower case, 31 day-of-month labels and month names. The getters
 * return the stored arrays themselves, not copies, and toFullWeekdayName links the two weekday
 * arrays by position.
 */
package zalsara

import android.content.Context
import app.resources3.ResourceIds2
import java.text.DateFormatSymbols
import java.util.Locale

class DateSymbols(context: Context) {
    /**
     * DateFormatSymbols leaves index 0 empty so that entries match the Calendar constants, and
     * filtering leaves seven names starting with Sunday.
     */
    private val weekdayNames: Array<String> = DateFormatSymbols.getInstance().weekdays
        .filter { it.isNotEmpty() }
        .toTypedArray()
    private val shortWeekdayNamesLower: Array<String> = DateFormatSymbols.getInstance(Locale.ENGLISH).shortWeekdays
        .filter { it.isNotEmpty() }
        .map { it.lowercase(Locale.getDefault()) }
        .toTypedArray()
    private val dayLabels:Array<String>
    private val monthNames:Array<String>

    init {
        dayLabels = getDayLabels(context)
        monthNames = DateFormatSymbols.getInstance().months
    }

    fun getDayLabel(i:Int):String {
        return dayLabels[i]
    }
    fun getDayLabels():Array<String> {
        return dayLabels
    }
    fun getWeekdayNames(): Array<String> {
        return weekdayNames
    }

    fun getShortWeekdayNamesLower(): Array<String> {
        return shortWeekdayNamesLower
    }


    /**
     * Index 0 takes the resource label and indexes 1 to 30 take their numerals, so getDayLabel(5)
     * returns "5".
     */
    private fun getDayLabels(context: Context): Array<String> {
        return (0..30).map {i ->
            if (i == 0) {
                context.getString(ResourceIds2.day_zero_label)
            } else {
               i.toString()
            }
        }.toTypedArray()
    }

    fun getMonthNames(): Array<String> {
        return monthNames
    }

    /**
     * Takes a 1-based month, so 1 reads monthNames[0]. The DateFormatSymbols months array also has
     * a thirteenth entry, which is normally empty.
     */
    fun getMonthName(i:Int):String {
        return monthNames[i-1]
    }

    companion object

    // Unknown values fall back to the first weekday
     fun toFullWeekdayName(guestValue:String):String {
        // Positions match weekdayNames, so "mon" is found at index 1 and returns the default
        // locale's name for Monday.
        val index = shortWeekdayNamesLower.indexOf(guestValue).let {
            if (it == -1) {
                0
            } else {
                it
            }
        }
        return weekdayNames[index]
    }

}
