package jp.ralralia.network.client.model

import T8.c_2

/**
 * enabled is a String here, unlike the Boolean in NotificationPreference.
 */
data class NotificationPreferenceChannel(

  @field:c_2("channel")
  val channel: ChannelEnum,

  @field:c_2("enabled")
  val enabled: String
) {
  /**
   * チャネル: push-通知、email-Email
   */

  enum class ChannelEnum {
    @c_2("push")
    PUSH,
    @c_2("email")
    EMAIL;
  }
}
