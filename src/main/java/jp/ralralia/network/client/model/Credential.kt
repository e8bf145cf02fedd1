package jp.ralralia.network.client.model

import serialization.JsonFieldName
import java.time.OffsetDateTime

/**
 * Only id is required; every other field defaults to null, and accounts defaults to an empty list
 * rather than null. The Boolean flags are nullable, so null must be handled apart from false.
 * updateInterval is read from and written to the background_refresh_frequency key, not a key named
 * after the property.
 */
data class Credential(
    @JsonFieldName("id")
    val id: Long,
    @JsonFieldName("guest_id")
    val guestId: Long? = null,
    @JsonFieldName("institution_id")
    val institutionId: Long? = null,
    @JsonFieldName("institution_name")
    val institutionName: String? = null,
    @JsonFieldName("auth_type")
    val authType: AuthTypeEnum? = null,
    @JsonFieldName("status")
    val status: String? = null,
    @JsonFieldName("status_set_at")
    val statusSetAt: OffsetDateTime? = null,
    @JsonFieldName("last_success")
    val lastSuccess: OffsetDateTime? = null,
    @JsonFieldName("last_background_success")
    val lastBackgroundSuccess: OffsetDateTime? = null,
    @JsonFieldName("refresh_earliest")
    val refreshEarliest: OffsetDateTime? = null,
    @JsonFieldName("created_at")
    val createdAt: OffsetDateTime? = null,
    @JsonFieldName("updated_at")
    val updatedAt: OffsetDateTime? = null,
    @JsonFieldName("additional_status_information")
    val additionalStatusInformation: String? = null,
    @JsonFieldName("force_refreshable")
    val isForceRefreshable: Boolean? = null,
    @JsonFieldName("foreground_refreshable")
    val isForegroundRefreshable: Boolean? = null,
    @JsonFieldName("auto_run")
    val isAutoRun: Boolean? = null,
    @JsonFieldName("background_refresh_frequency")
    val updateInterval: UpdateInterval? = null,
    @JsonFieldName("accounts")
    val accounts: List<Account> = listOf()
)
