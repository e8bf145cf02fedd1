package app.paywall2

import android.content.SharedPreferences
import app.config2.SyreRoRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import paywall.trigger.GiftPaywallTrigger
import paywall.trigger.OnboardingPaywallTrigger
import paywall.trigger.PeriodicPaywallTrigger
import paywall.trigger.StoreReviewTrigger

/**
 * Runs the paywall and store-review triggers in order when the app is unlocked; the first one that
 * fires is published on [actions], and the rest are not asked.
 */
class UnlockActionSequencer(
    private val preferences: SharedPreferences,
    private val accessValidator: SyreRoRepository,
    private val remoteConfig: FirebaseRemoteConfig,
) : PaywallContext {
    private val handlers: List<TriggerHandler> = listOf(
        GiftPaywallTrigger(),
        OnboardingPaywallTrigger(),
        PeriodicPaywallTrigger(),
        StoreReviewTrigger(),
    )
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val mutableActions = MutableStateFlow<PaywallTrigger?>(null)

    val actions: StateFlow<PaywallTrigger?> get() = mutableActions

    override fun preferences() = preferences

    override fun remoteConfig() = remoteConfig

    override fun subscriptionManager() = accessValidator

    suspend fun start() {
        for (handler in handlers) {
            val trigger = handler.handle(this) as PaywallTrigger? ?: continue
            mutableActions.value = trigger
            return
        }
    }

    fun runActions() {
        scope.launch { start() }
    }
}

/** The same sequencer under the name the prompt side gives it. */
typealias UnlockPromptSequencer = UnlockActionSequencer
