package app.config

import va.i_2

internal object EndOfMonthParser : i_2<String, Int> {
	/**
	 * Throws NumberFormatException for text that isn't an integer.
	 */
	override fun apply(it: String) = it.toInt()
}
