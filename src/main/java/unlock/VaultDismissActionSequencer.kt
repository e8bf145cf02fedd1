package unlock

import android.content.SharedPreferences
import app.config2.SyreRoRepository
import app.paywall2.PaywallContext
import app.paywall2.PaywallTrigger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import paywall.trigger.OnboardingPaywallTrigger

/**
 * Asks the onboarding paywall trigger once the home screen is shown again after the balances tab
 * opened the vault (where adding a service sets the paywall's flags); skip() drops that pending
 * ask when another add-account screen is opened instead.
 */
class VaultDismissActionSequencer(
    private val preferences: SharedPreferences,
    private val accessValidator: SyreRoRepository,
    private val remoteConfig: FirebaseRemoteConfig,
) : PaywallContext {
    private var vaultLaunched = false
    private val mutableActions = MutableStateFlow<PaywallTrigger?>(null)

    val actions: StateFlow<PaywallTrigger?> get() = mutableActions

    override fun preferences() = preferences

    override fun remoteConfig() = remoteConfig

    override fun subscriptionManager() = accessValidator

    fun onVaultLaunched() {
        vaultLaunched = true
    }

    fun skip() {
        vaultLaunched = false
    }

    suspend fun start() {
        if (!vaultLaunched) {
            return
        }
        vaultLaunched = false
        OnboardingPaywallTrigger().handle(this)?.let { mutableActions.value = it }
    }
}
