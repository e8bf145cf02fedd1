/*
 * Holds the balance mode the developer options screen shows, Classic unless given.
 */
package developer

import app.prefs.BalanceMode

internal data class DeveloperOptionsState(
    val balanceMode: BalanceMode = BalanceMode.Classic,
)
