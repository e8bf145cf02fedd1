/*
 * Bundles the values one edit view for a notification preference needs: email banner and address,
 * currency, the record, and initial states.
 */
package app.fragment

import app.account2.NotificationPreferenceRecord

data class EditNotificationPreferenceViewState(
    val showEmailBanner: Boolean,
    val confirmEmail: String,
    val currency: String,
    val initialPreferenceState: NotificationPrefSnapshot,
    val initialNotificationAvailability: Boolean,
    val initialPushAvailability: Boolean,
    val preference: NotificationPreferenceRecord,
)
