/*
 * Turns a stored notification preference into the network request body. Each channel becomes a
 * channel name paired with a stringified enabled flag, wrapped together with the overall flag,
 * threshold amount and threshold unit.
 */
package app.fragment

import app.account2.NotificationPreferenceRecord
import jp.ralralia.network.client.model.NotificationPreferenceChannel
import jp.ralralia.network.client.model.NotificationPreferenceRequest
import jp.ralralia.network.client.model.NotificationPreferenceRequestWrapper
import java.util.Locale

/** Maps a [NotificationPreferenceRecord] to its request wrapper. */
fun toRequestWrapper(preference: NotificationPreferenceRecord): NotificationPreferenceRequestWrapper {
  return preference.buildRequestWrapper()
}

private fun NotificationPreferenceRecord.buildRequestWrapper(): NotificationPreferenceRequestWrapper {
  val mappedPreferenceChannels = channelsValue.map { notificationPrefChannel ->
    NotificationPreferenceChannel(
      notificationPrefChannel.channel,
      notificationPrefChannel.isEnabled.toString()
    )
  }

  // The overall flag is stringified and lowercased with a fixed English locale, while channel
  // flags are only stringified.
  return NotificationPreferenceRequestWrapper(
    NotificationPreferenceRequest(
      mappedPreferenceChannels,
      isEnabledValue.toString().lowercase(Locale.ENGLISH),
      thresholdAmountValue, thresholdUnitValue
    )
  )
}
