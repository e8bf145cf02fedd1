/*
 * Models one notification as parsed from JSON by Gson, with each property bound to its snake_case
 * key through a field-level SerializedName annotation. entityKey and relatedObjects are nullable,
 * so their values may be absent.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.LocalDate
import java.time.OffsetDateTime

/**
 * relatedObjects holds loosely typed values keyed by name, so callers must cast each value
 * themselves. data stays a raw string.
 */
data class Notification (
  @field:SerializedName("id")
  val id: Long,
  @field:SerializedName("is_new")
  val isNew: Boolean,
  @field:SerializedName("color")
  val color: String,
  @field:SerializedName("icon_key")
  val iconKey: String,
  @field:SerializedName("body")
  val body: String,
  @field:SerializedName("title")
  val title: String,
  @field:SerializedName("data")
  val data: String,
  @field:SerializedName("notification_type")
  val notificationType: String,
  @field:SerializedName("entity_key")
  val entityKey: String?,
  @field:SerializedName("display_date")
  val displayDate: LocalDate,
  @field:SerializedName("created_at")
  val createdAt: OffsetDateTime,
  @field:SerializedName("updated_at")
  val updatedAt: OffsetDateTime,
  @field:SerializedName("related_objects")
  val relatedObjects: HashMap<String, Any>?,
)
