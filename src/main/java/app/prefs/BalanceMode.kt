package app.prefs

/**
 * How the balances screen presents accounts; stored by name under
 * [PreferenceKey.FeatureFlagBalancesScreenMode].
 */
enum class BalanceMode {
    Classic,
    Unified,
    Both,
}
