/*
 * Returns the onboarding paywall once, unless isAvailableAt() is true.
 */
package paywall.trigger

import java.time.LocalDateTime
import app.paywall2.PaywallContext
import app.paywall2.PaywallTrigger
import app.paywall2.TriggerHandler
import app.prefs.PreferenceKey
import app.prefs.writeBoolean
import app.prefs.writeDateTime

class OnboardingPaywallTrigger : TriggerHandler {
    override suspend fun handle(context: PaywallContext): PaywallTrigger? {
        if (context.preferences().getBoolean(PreferenceKey.OnboardingPaywallHasShown.value, true)) {
            return null
        }

        // This check comes after the flag check, so the flag stays unwritten while isAvailableAt()
        // is true.
        if (context.subscriptionManager().isAvailableAt()) {
            return null
        }

        // Both prefs are written before returning, so the paywall is not offered again and the
        // periodic countdown starts now.
        context.preferences().writeBoolean(PreferenceKey.OnboardingPaywallHasShown, true)
        context.preferences().writeDateTime(PreferenceKey.PeriodicPaywallDate, LocalDateTime.now())

        return PaywallTrigger.OnboardingPaywall.instance
    }
}
