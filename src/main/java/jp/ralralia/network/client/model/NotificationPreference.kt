/*
 * Describes one notification preference as parsed from JSON: its display text, its on/off state,
 * an optional threshold, per-channel settings and the account tiers it applies to.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class NotificationPreference(

  @field:SerializedName("id")
  val id: Long,

  @field:SerializedName("template_uri")
  val templateUri: String,

  @field:SerializedName("title")
  val title: String,

  @field:SerializedName("color")
  val color: String,

  @field:SerializedName("description")
  val description: String,

  @field:SerializedName("enabled")
  val enabled: Boolean,

  @field:SerializedName("icon")
  val icon: String,

  @field:SerializedName("threshold_amount")
  val thresholdAmount: String?,

  @field:SerializedName("threshold_description")
  val thresholdDescription: String,

  @field:SerializedName("channels")
  val channels: List<NotificationPreferenceChannel>,

  @field:SerializedName("tiers")
  val tiers: Tier
) {
  /**
   * Tier names split into business and personal groups.
   */
  data class Tier(
    @field:SerializedName("business")
    val business: List<String>,
    @field:SerializedName("personal")
    val personal: List<String>
  ) {
    /**
     * Joins business then personal into a new list, keeping order and duplicates; for example,
     * business [a] and personal [a, b] give [a, a, b].
     */
    fun aggregate(): List<String> {
      return business + personal
    }
  }
}
