package jp.ralralia.network.client.model

import T8.c_2
import java.time.OffsetDateTime

/**
 * As a data class, equals and hashCode compare every property, including the lists and timestamps,
 * so one differing field makes two instances unequal. No property has a default, so every one must
 * be given. A null tags or additionalInformation list is distinct from an empty one.
 */
data class Institution(
  @field:c_2("id")
  val id: Long,
  @field:c_2("fid")
  val fid: String,
  @field:c_2("institution_type")
  val institutionType: String,
  @field:c_2("locale_identifier")
  val localeIdentifier: String?,
  @field:c_2("display_name")
  val displayName: String,
  @field:c_2("display_name_reading")
  val displayNameReading: String,
  @field:c_2("status_reason")
  val statusReason: String?,
  @field:c_2("localized_status_reason")
  val localizedStatusReason: String?,
  @field:c_2("login_url")
  val loginUrl: String,
  @field:c_2("url")
  val url: String,
  @field:c_2("registration_url")
  val registrationUrl: String?,
  @field:c_2("guidance_url")
  val guidanceUrl: String?,
  @field:c_2("unlock_url")
  val unlockUrl: String?,
  @field:c_2("call_center_number")
  val callCenterNumber: String?,
  @field:c_2("group_primary_key")
  val groupPrimaryKey: String,
  @field:c_2("group_primary")
  val groupPrimary: String,
  @field:c_2("group_secondary")
  val groupSecondary: String?,
  @field:c_2("logo_image_updated_at")
  val logoImageUpdatedAt: OffsetDateTime?,
  @field:c_2("screenshot_image_updated_at")
  val screenshotImageUpdatedAt: OffsetDateTime?,
  @field:c_2("is_popular")
  val isPopular: Boolean,
  @field:c_2("certificate")
  val certificate: Int,
  @field:c_2("theme_color")
  val themeColor: String?,
  @field:c_2("oauth_authorization_url")
  val oauthAuthorizationUrl: String?,
  @field:c_2("additional_information")
  val additionalInformation: List<InstitutionAdditionalInfo>?,
  @field:c_2("country")
  val country: String,
  @field:c_2("is_active")
  val isActive: Boolean,
  @field:c_2("screenshot_image_url")
  val screenshotImageUrl: String,
  @field:c_2("logo_image_url")
  val logoImageUrl: String,
  @field:c_2("creds_schema")
  val credsSchema: String?,
  @field:c_2("default_authentication_type")
  val defaultAuthenticationType: Int,
  @field:c_2("entity_key")
  val entityKey: String,
  @field:c_2("tags")
  val tags: List<String>?
) {
  companion object {
    /**
     * The field defaultAuthenticationType is a plain Int, so values other than these two are not
     * rejected.
     */
    const val AUTHENTICATION_TYPE_SCRAPING = 0
    const val AUTHENTICATION_TYPE_API = 1
  }
}
