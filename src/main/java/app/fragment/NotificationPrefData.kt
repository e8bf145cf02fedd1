/*
 * Holds one notification preference together with the currency and subscription level that go with
 * it.
 */
package app.fragment

import app.account2.NotificationPreferenceRecord
import jp.ralralia.database.model.support.SubscriptionLevel

data class NotificationPrefData(
    val preference: NotificationPreferenceRecord,
    val currency: String,
    val subscriptionStatus: SubscriptionLevel
)
