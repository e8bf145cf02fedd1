/*
 * Carries the banner flag, confirmation email and notification records together.
 */
package app.fragment

import app.account2.NotificationRecord

data class NotificationListUIState(
    val showEmailBanner: Boolean,
    val confirmEmail: String,
    val notifications: List<NotificationRecord>
)
