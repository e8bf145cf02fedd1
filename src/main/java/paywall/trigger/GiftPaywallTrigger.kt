/*
 * Decides whether to offer the SyreRo paywall, gated by a remote flag and by the subscription
 * manager's SyreRo status. It shares the OnboardingPaywallHasShown flag with the onboarding
 * trigger and the PeriodicPaywallDate stamp with the periodic trigger.
 */
package paywall.trigger

import java.time.LocalDateTime
import jp.ralralia.network.client.model.SyreRoStatus
import app.paywall2.PaywallContext
import app.paywall2.PaywallTrigger
import app.paywall2.TriggerHandler
import app.prefs.PreferenceKey
import app.prefs.writeBoolean
import app.prefs.writeDateTime

class GiftPaywallTrigger : TriggerHandler {
    override suspend fun handle(context: PaywallContext): PaywallTrigger? {
        if (!context.remoteConfig().getBoolean("gift_new_guest_first_credential")) {
            return null
        }
        // Statuses other than Eligible and Expired yield no trigger.
        return when (context.subscriptionManager().getSyreRoStatus2()) {
            SyreRoStatus.Eligible -> {
                // If we already shown this once, no need to show it again.
                if (context.preferences().getBoolean(PreferenceKey.OnboardingPaywallHasShown.value, true)) {
                    return null
                }
                // The flag is written only when startSyreRo2() succeeds, so a failed start leaves
                // this branch open for the next call.
                if (context.subscriptionManager().startSyreRo2()) {
                    context.preferences().writeBoolean(PreferenceKey.OnboardingPaywallHasShown, true)
                    PaywallTrigger.SyreRo(false)
                } else {
                    null
                }
            }

            SyreRoStatus.Expired -> {
                // Restamping PeriodicPaywallDate here restarts the periodic trigger's countdown
                // from now.
                if (context.subscriptionManager().completeSyreRo2()) {
                    context.preferences().writeDateTime(PreferenceKey.PeriodicPaywallDate, LocalDateTime.now())
                    PaywallTrigger.SyreRo(true)
                } else {
                    null
                }
            }

            else -> null
        }
    }
}
