/*
 * Holds the subscription level, currency and all notification preference records as one value.
 */
package app.fragment

import app.account2.NotificationPreferenceRecord
import jp.ralralia.database.model.support.SubscriptionLevel

class NotificationSettingsData(
    val subscriptionStatus: SubscriptionLevel,
    val currency: String,
    val preferences: List<NotificationPreferenceRecord>
)
