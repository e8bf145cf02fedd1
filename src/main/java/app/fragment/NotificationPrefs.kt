/*
 * Reads channel flags from a NotificationPreferenceRecord and flattens it into a
 * NotificationPrefSnapshot.
 */
package app.fragment

import app.account2.NotificationPreferenceRecord
import jp.ralralia.network.client.model.NotificationPreferenceChannel

/**
 * Uses first, so a record without a PUSH channel throws NoSuchElementException.
 */
fun NotificationPreferenceRecord.hasPushEnabled(): Boolean {
    return channelsValue
        .first { it.channel == NotificationPreferenceChannel.ChannelEnum.PUSH }
        .run {
            isEnabled
        }
}

/**
 * Email is false when there is no EMAIL channel. The threshold is null when absent or not a whole
 * number, e.g. "1500" gives 1500 but "15.00" gives null.
 */
fun NotificationPreferenceRecord.toPrefData(): NotificationPrefSnapshot {
    return NotificationPrefSnapshot(
        isEnabledValue,
        hasPushEnabled(),
        channelsValue.firstOrNull { it.channel == NotificationPreferenceChannel.ChannelEnum.EMAIL }?.isEnabled
            ?: false,
        thresholdAmountValue?.toLongOrNull()
    )
}
