/*
 * Requests a store review once, after the configured delay since UpgradePurchaseDate has passed,
 * while isAvailableAt() is true and the remote flag is on.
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
import app.prefs.writeBoolean

class StoreReviewTrigger : TriggerHandler {
    override suspend fun handle(context: PaywallContext): PaywallTrigger? {
        if (context.remoteConfig().getBoolean("store_rating_request_enabled") &&
            !context.preferences().getBoolean(PreferenceKey.DidShowStoreReviewRequest.value, false) &&
            context.subscriptionManager().isAvailableAt()
        ) {
            val upgradeDate = context.preferences().readDateTimeByPrefKey(PreferenceKey.UpgradePurchaseDate)
            val duration = Duration.between(upgradeDate, LocalDateTime.now()).seconds
            Timber.d("Review timer: elapsed $duration seconds")

            // For example, a delay of 604800 with an upgrade 259200 s ago returns null and is
            // checked again next call; once it fires, DidShowStoreReviewRequest blocks it for
            // good.
            if (duration >= context.remoteConfig().getLong("store_rating_delay_seconds")) {
                context.preferences().writeBoolean(PreferenceKey.DidShowStoreReviewRequest, true)
                return PaywallTrigger.ReviewRequest.instance
            }
        }

        return null
    }

    companion object
}
