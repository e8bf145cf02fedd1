/*
 * Stores the balances screen mode as its enum name under a feature-flag key, with "Classic" as the
 * default when nothing is stored. Both the one-shot read and the observed flow turn the string
 * back into a BalanceMode with valueOf.
 */
package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import android.content.SharedPreferences

class BalancesScreenModeStore(private val prefs: SharedPreferences) {
    val screenModeFlow: Flow<BalanceMode> = ScreenModeFlow(
        prefs.observePreference(PreferenceKey.FeatureFlagBalancesScreenMode, "Classic")
    )

    /**
     * valueOf throws IllegalArgumentException when the stored string matches no BalanceMode name.
     */
    fun getScreenMode(): BalanceMode = BalanceMode.valueOf(
        prefs.getPreference(PreferenceKey.FeatureFlagBalancesScreenMode, "Classic")
    )

    /**
     * Writes mode.name so the value round-trips through valueOf on read.
     */
    fun setScreenMode(mode: BalanceMode) = prefs.writeStringByPrefKey(
        PreferenceKey.FeatureFlagBalancesScreenMode,
        mode.name
    )

    private class ScreenModeFlow(private val preferenceFlow: Flow<String>) : Flow<BalanceMode> {
        override suspend fun collect(collector: FlowCollector<BalanceMode>) {
            preferenceFlow.collect(ScreenModeCollector((collector)))
        }

        private class ScreenModeCollector(private val downstream: FlowCollector<BalanceMode>) :
            FlowCollector<String> {
            override suspend fun emit(mode: String) {
                // Same conversion as getScreenMode, so an unknown stored string throws during
                // collection.
                val enumMode = BalanceMode.valueOf(mode)
                downstream.emit(enumMode)
            }
        }
    }
}
