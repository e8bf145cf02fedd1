/*
 * Pairs a delivery channel with its enabled flag, which is kept as a string.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NotificationPreferenceChannel(

  @field:SerializedName("channel")
  val channel: ChannelEnum,

  @field:SerializedName("enabled")
  val enabled: String
) {
  /**
   * チャネル: push-通知、email-Email
   */

  enum class ChannelEnum {
    /**
     * The JSON values "push" and "email" map to these constants.
     */
    @SerializedName("push")
    PUSH,
    @SerializedName("email")
    EMAIL;
  }
}
