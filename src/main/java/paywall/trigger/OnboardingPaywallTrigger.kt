package paywall.trigger

import java.time.LocalDateTime
import app.paywall2.PaywallContext
import app.paywall2.PaywallTrigger
import app.paywall2.TriggerHandler
import app.prefs.PreferenceKey
import prefs.writeBoolean
import prefs.writeDateTime

class OnboardingPaywallTrigger : TriggerHandler {
    override suspend fun handle(context: PaywallContext): PaywallTrigger? {
        // The flag defaults to true, so a never-written flag also suppresses this paywall.
        if (context.preferences().getBoolean(PreferenceKey.OnboardingPaywallHasShown.getValue(), true)) {
            return null
        }

        if (context.subscriptionManager().isPremium()) {
            return null
        }

        // Both writes happen before returning. This keeps it from firing again while the flag
        // stays true, and the periodic delay counts from now.
        writeBoolean(context.preferences(), PreferenceKey.OnboardingPaywallHasShown, true)
        writeDateTime(
            preferences = context.preferences(),
            key = PreferenceKey.PeriodicPaywallDate,
            value = LocalDateTime.now(),
        )

        return PaywallTrigger.OnboardingPaywall
    }
}
