package jp.ralralia.network.client.model

import T8.c_2
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * Only entityKey and relatedObjects may be null. displayDate is a plain date with no time or
 * offset, unlike the two timestamps.
 */
data class Notification (
  @field:c_2("id")
  val id: Long,
  @field:c_2("is_new")
  val isNew: Boolean,
  @field:c_2("color")
  val color: String,
  @field:c_2("icon_key")
  val iconKey: String,
  @field:c_2("body")
  val body: String,
  @field:c_2("title")
  val title: String,
  @field:c_2("data")
  val data: String,
  @field:c_2("notification_type")
  val notificationType: String,
  @field:c_2("entity_key")
  val entityKey: String?,
  @field:c_2("display_date")
  val displayDate: LocalDate,
  @field:c_2("created_at")
  val createdAt: OffsetDateTime,
  @field:c_2("updated_at")
  val updatedAt: OffsetDateTime,
  @field:c_2("related_objects")
  val relatedObjects: HashMap<String, Any>?,
)
