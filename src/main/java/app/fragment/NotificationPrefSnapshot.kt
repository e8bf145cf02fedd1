package app.fragment

/**
 * What a notification preference's edit screen compares to tell unsaved changes: the preference
 * and its push and e-mail channels on or off, and its threshold.
 */
data class NotificationPrefSnapshot(
    val enabled: Boolean,
    val pushEnabled: Boolean,
    val emailEnabled: Boolean,
    val thresholdAmount: Long?,
)
