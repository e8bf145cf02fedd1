package jp.ralralia.network.client.model

import T8.c_2
import we.e_2

/**
 * thresholdAmount may be null and is held as text, not as a number.
 */
data class NotificationPreference(

  @field:c_2("id")
  val id: Long,

  @field:c_2("template_uri")
  val templateUri: String,

  @field:c_2("title")
  val title: String,

  @field:c_2("color")
  val color: String,

  @field:c_2("description")
  val description: String,

  @field:c_2("enabled")
  val enabled: Boolean,

  @field:c_2("icon")
  val icon: String,

  @field:c_2("threshold_amount")
  val thresholdAmount: String?,

  @field:c_2("threshold_description")
  val thresholdDescription: String,

  @field:c_2("channels")
  val channels: List<NotificationPreferenceChannel>,

  @property:e_2
  @field:c_2("tiers")
  val tiers: Tier
) {
  data class Tier(
    @field:c_2("business")
    val business: List<String>,
    @field:c_2("personal")
    val personal: List<String>
  ) {
    fun aggregate(): List<String> {
      // Business entries come before personal ones and duplicates are kept, e.g. [a] + [a, b]
      // gives [a, a, b].
      return business + personal
    }
  }
}
