package app.prefs

/**
 * How the balances screen presents accounts; stored by name under
 * [PreferenceKey.FeatureFlagBalancesScreenMode]. pages are the balances tab's pages in order; the
 * tab opens on the first page in Unified mode and on the second otherwise.
 */
enum class BalanceMode(val pages: List<BalancePage>) {
    Classic(listOf(BalancePage.Points, BalancePage.BalancesClassic, BalancePage.Spending)),
    Unified(listOf(BalancePage.BalancesUnified, BalancePage.Points, BalancePage.Spending)),
    Both(listOf(BalancePage.BalancesUnified, BalancePage.BalancesClassic, BalancePage.Points, BalancePage.Spending)),
}
