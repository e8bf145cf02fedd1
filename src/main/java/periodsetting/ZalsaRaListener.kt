package periodsetting

/** The spending period screen's rows: each opens the picker of its setting. */
interface ZalsaRaListener {
    fun observeStartOfWeek()

    fun observeEndOfMonth()

    fun observeStartOfYear()
}
