/*
 * Parses stored end-of-month strings with toInt, which throws on non-numbers.
 */
package app.config

import io.reactivex.rxjava3.functions.Function

internal object EndOfMonthParser : Function<String, Int> {
	override fun apply(it: String) = it.toInt()
}
