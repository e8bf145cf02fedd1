/*
 * Offers the periodic paywall when the stored PeriodicPaywallDate stamp is at least
 * periodic_paywall_delay_seconds old, and restamps it when it fires. When isAvailableAt() is true,
 * the config is off, or no stamp exists, the stamp is set to now.
 */
package paywall.trigger

import java.time.Duration
import java.time.LocalDateTime
import timber.log.Timber
import app.paywall2.PaywallContext
import app.paywall2.PaywallTrigger
import app.paywall2.TriggerHandler
import app.prefs.PreferenceKey
import app.prefs.readDateTimeByPrefKey
import app.prefs.writeDateTime

class PeriodicPaywallTrigger : TriggerHandler {
    override suspend fun handle(context: PaywallContext): PaywallTrigger? {
        if (!context.subscriptionManager().isAvailableAt() && context.remoteConfig().getBoolean("periodic_paywall_enabled")) {
            if (context.preferences().contains(PreferenceKey.PeriodicPaywallDate.value)) {
                val date = context.preferences().readDateTimeByPrefKey(PreferenceKey.PeriodicPaywallDate)
                val duration = Duration.between(date, LocalDateTime.now()).seconds
                Timber.d("Nagscreen timer: elapsed $duration seconds")
                // For example, with a delay of 86400, a stamp 90000 s old fires and restamps; one
                // 3600 s old returns null below.
                if (duration >= context.remoteConfig().getLong("periodic_paywall_delay_seconds")) {
                    context.preferences().writeDateTime(PreferenceKey.PeriodicPaywallDate, LocalDateTime.now())
                    return PaywallTrigger.PeriodicPaywall.instance
                }
                // Returning here keeps the stamp untouched so elapsed time keeps accumulating;
                // falling through would reset it.
                return null
            }
        }

        // Starts or restarts the timer whenever no periodic paywall is due.
        context.preferences().writeDateTime(PreferenceKey.PeriodicPaywallDate, LocalDateTime.now())
        return null
    }

    companion object
}
