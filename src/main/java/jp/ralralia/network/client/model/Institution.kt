/*
 * Holds one institution record decoded from a JSON API response with Gson, one property per JSON
 * key. Each @field:SerializedName annotation ties a snake_case JSON key to a camelCase Kotlin
 * property, so renaming a property leaves its key unchanged. Nullable types mark keys the data may
 * omit or send as null, such as URLs, reasons and image timestamps. A companion object holds named
 * Int codes for authentication types.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Every field is read-only, so changing an instance means copy(). Equality and hashing compare all
 * properties, including both lists and the image timestamps. Gson sets fields by reflection, so a
 * key missing from the JSON can leave even a non-null property holding null.
 */
data class Institution(
  @field:SerializedName("id")
  val id: Long,
  @field:SerializedName("fid")
  val fid: String,
  @field:SerializedName("institution_type")
  val institutionType: String,
  @field:SerializedName("locale_identifier")
  val localeIdentifier: String?,
  @field:SerializedName("display_name")
  val displayName: String,
  @field:SerializedName("display_name_reading")
  val displayNameReading: String,
  @field:SerializedName("status_reason")
  val statusReason: String?,
  @field:SerializedName("localized_status_reason")
  val localizedStatusReason: String?,
  @field:SerializedName("login_url")
  val loginUrl: String,
  @field:SerializedName("url")
  val url: String,
  @field:SerializedName("registration_url")
  val registrationUrl: String?,
  @field:SerializedName("guidance_url")
  val guidanceUrl: String?,
  @field:SerializedName("unlock_url")
  val unlockUrl: String?,
  @field:SerializedName("call_center_number")
  val callCenterNumber: String?,
  @field:SerializedName("group_primary_key")
  val groupPrimaryKey: String,
  @field:SerializedName("group_primary")
  val groupPrimary: String,
  @field:SerializedName("group_secondary")
  val groupSecondary: String?,
  @field:SerializedName("logo_image_updated_at")
  val logoImageUpdatedAt: OffsetDateTime?,
  @field:SerializedName("screenshot_image_updated_at")
  val screenshotImageUpdatedAt: OffsetDateTime?,
  @field:SerializedName("is_popular")
  val isPopular: Boolean,
  @field:SerializedName("certificate")
  val certificate: Int,
  @field:SerializedName("theme_color")
  val themeColor: String?,
  @field:SerializedName("oauth_authorization_url")
  val oauthAuthorizationUrl: String?,
  @field:SerializedName("additional_information")
  val additionalInformation: List<InstitutionAdditionalInfo>?,
  @field:SerializedName("country")
  val country: String,
  @field:SerializedName("is_active")
  val isActive: Boolean,
  @field:SerializedName("screenshot_image_url")
  val screenshotImageUrl: String,
  @field:SerializedName("logo_image_url")
  val logoImageUrl: String,
  @field:SerializedName("creds_schema")
  val credsSchema: String?,
  @field:SerializedName("default_authentication_type")
  val defaultAuthenticationType: Int,
  @field:SerializedName("entity_key")
  val entityKey: String,
  @field:SerializedName("tags")
  val tags: List<String>?
) {
  // Compile-time Int constants, the same type as defaultAuthenticationType, so callers can compare
  // against names instead of bare numbers.
  companion object {
    /**
     * Code 0, named for scraping.
     */
    const val AUTHENTICATION_TYPE_SCRAPING = 0
    /**
     * Code 1, named for API access.
     */
    const val AUTHENTICATION_TYPE_API = 1
  }
}
