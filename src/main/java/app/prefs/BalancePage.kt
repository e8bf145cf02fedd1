package app.prefs

/** A page of the balances tab; id keeps each page's fragment when the mode changes. */
enum class BalancePage(val id: Long) {
    BalancesClassic(0),
    BalancesUnified(1),
    Points(2),
    Spending(3),
}
