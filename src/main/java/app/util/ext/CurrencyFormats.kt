/*
 * Checks strings with regexes (digit-and-letter mix, half-width, kana, digits, email) and builds
 * currency formatters; the object exposes the same checks under the names callers use. A formatter
 * takes the device locale's currency pattern, the code's symbol and default fraction digits, and
 * truncates extra digits.
 */
package app.util.ext

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency

/**
 * Needs at least one ASCII digit and one ASCII letter anywhere, e.g. "a1" passes and "abc" fails.
 */
fun String.isAlphanumeric(): Boolean {
    val numberRegex = Regex("[0-9]+")
    val alphabetRegex = Regex("[A-Za-z]+")

    return numberRegex.find(this) != null && alphabetRegex.find(this) != null
}

/**
 * Empty text counts as half-width.
 */
fun String.isHalfWidth() = none { !it.isHalfWidthChar() }

fun String.isHiragana(): Boolean {
    return matches(Regex("^[\\u3040-\\u309F]+$"))
}

/**
 * Spans both the hiragana and katakana blocks; empty text fails.
 */
fun String.isKana(): Boolean {
    return matches(Regex("^[\\u3040-\\u30FF]+$"))
}

fun String.isKatakana(): Boolean {
    return matches(Regex("^[\\u30A0-\\u30FF]+$"))
}

fun String.isDigits(): Boolean {
    return matches(Regex("^[0-9]+$"))
}

fun String.isValidEmail(): Boolean {
    val emailPattern = "^(([^<>()\\[\\]\\\\.,;:\\s@\"]+(\\.[^<>()\\[\\]\\\\.,;:\\s@\"]+)*)|(\".+\"))@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))\$"
    // The text after the last @ must also be at most 64 characters, and all characters half-width.
    return emailPattern.toRegex().matches(this) && split("@").last().length <= 64 && isHalfWidth()
}

/** Returns `DecimalFormat` formatter according to currency. */
fun String.currencyFormat(): DecimalFormat {
    // Empty codes get plain grouping with no symbol or decimals.
    if (isEmpty()) {
        return DecimalFormat("#,###")
    }
    when (this) {
        "XPO" -> return DecimalFormat("#,###")
        else -> {}
    }
    // CNH is priced as CNY; Currency.getInstance throws IllegalArgumentException for an unknown
    // code.
    val code = if (this == "CNH") "CNY" else this
    val currency = Currency.getInstance(code)
    val decimalFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
    return decimalFormat.apply {
        this.currency = currency
        maximumFractionDigits = currency.defaultFractionDigits
        minimumFractionDigits = 0
        // DOWN truncates, e.g. 1.239 with two fraction digits shows as 1.23.
        roundingMode = RoundingMode.DOWN
        decimalFormatSymbols.currencySymbol = currency.symbol
    }
}

/**
 * Latin-1 and the halfwidth forms ranges count as half-width.
 */
private fun Char.isHalfWidthChar(): Boolean = when (this) {
    in '\u0000'..'\u00FF' -> true
    in '\uFF61'..'\uFFDC' -> true
    in '\uFFE8'..'\uFFEE' -> true
    else -> false
}

/** The checks and currency formats above, as callers name them. */
object CurrencyFormats {
    @JvmStatic fun getCurrencyFormat(currencyCode: String) = currencyCode.currencyFormat()
    @JvmStatic fun forCurrency(currencyCode: String) = currencyCode.currencyFormat()
    @JvmStatic fun formatterFor(currencyCode: String) = currencyCode.currencyFormat()

    /** A password may hold half-width characters only. */
    @JvmStatic fun hasAllowedCharacters(text: String) = text.isHalfWidth()

    /** A password needs a digit and a letter. */
    @JvmStatic fun hasRequiredCharacters(text: String) = text.isAlphanumeric()
    @JvmStatic fun isValidEmail(text: String) = text.isValidEmail()
    @JvmStatic fun isEmail(text: String) = text.isValidEmail()
    @JvmStatic fun isNumeric(text: String) = text.isDigits()
    @JvmStatic fun isHankaku(text: String) = text.isHalfWidth()

    /** Full-width: no character is half-width. */
    @JvmStatic fun isZenkaku(text: String) = text.isNotEmpty() && text.none { it.toString().isHalfWidth() }
    @JvmStatic fun isHiragana(text: String) = text.isHiragana()
    @JvmStatic fun isKatakana(text: String) = text.isKatakana()
}
