/*
 * Connects the balance screen mode store to the developer options UI: state mirrors the store's
 * flow, and setBalanceMode writes to the store, so a change reaches the UI only through that flow.
 */
package developer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.logging.Logger
import app.prefs.BalanceMode
import app.prefs.BalancesScreenModeStore
import jp.ralralia.setting.developer.GuestInitiatedException
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class DeveloperOptionsViewModel(
    private val developerPreferences: BalancesScreenModeStore,
) : ViewModel() {
  val state: StateFlow<DeveloperOptionsState> =
      developerPreferences.screenModeFlow
          .map { DeveloperOptionsState(it) }
          .stateIn(
              scope = viewModelScope,
              started = SharingStarted.WhileSubscribed(StopTimeoutMillis),
              initialValue = DeveloperOptionsState(),
          )

  fun setBalanceMode(mode: BalanceMode) {
    developerPreferences.setScreenMode(mode)
  }

  fun crash() {
    val e = GuestInitiatedException()
    Logger.e(e, "Going to crash!")
    throw e
  }

  companion object {
    private const val StopTimeoutMillis = 5_000L
  }
}
