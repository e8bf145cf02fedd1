/*
 * Holds one credential decoded by Gson from JSON, with each property bound to its snake_case key
 * by @SerializedName; only id is required, and every other field is nullable or, for accounts,
 * defaults to an empty list.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * Boolean flags carry an is prefix in Kotlin while their JSON keys do not, and the
 * background_refresh_frequency key fills updateInterval, so renaming a property must keep its
 * SerializedName string to preserve the wire format.
 */
data class Credential(
    @SerializedName("id")
    val id: Long,
    @SerializedName("guest_id")
    val guestId: Long? = null,
    @SerializedName("institution_id")
    val institutionId: Long? = null,
    @SerializedName("institution_name")
    val institutionName: String? = null,
    @SerializedName("auth_type")
    val authType: AuthTypeEnum? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("status_set_at")
    val statusSetAt: OffsetDateTime? = null,
    @SerializedName("last_success")
    val lastSuccess: OffsetDateTime? = null,
    @SerializedName("last_background_success")
    val lastBackgroundSuccess: OffsetDateTime? = null,
    @SerializedName("refresh_earliest")
    val refreshEarliest: OffsetDateTime? = null,
    @SerializedName("created_at")
    val createdAt: OffsetDateTime? = null,
    @SerializedName("updated_at")
    val updatedAt: OffsetDateTime? = null,
    @SerializedName("additional_status_information")
    val additionalStatusInformation: String? = null,
    @SerializedName("force_refreshable")
    val isForceRefreshable: Boolean? = null,
    @SerializedName("foreground_refreshable")
    val isForegroundRefreshable: Boolean? = null,
    @SerializedName("auto_run")
    val isAutoRun: Boolean? = null,
    @SerializedName("background_refresh_frequency")
    val updateInterval: UpdateInterval? = null,
    @SerializedName("accounts")
    val accounts: List<Account> = listOf()
)
