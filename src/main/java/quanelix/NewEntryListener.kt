package quanelix

/** What the cash-tracking list's add button calls (its binding's viewModel variable). */
interface NewEntryListener {
    fun openNewEntry()
}
