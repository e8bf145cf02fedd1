package jp.ralralia.network.client.model

import serialization.JsonFieldName

/**
 * rejectionReason has no default, so callers must pass it, even when null.
 */
data class CredentialRefresh(
    @JsonFieldName("id")
    val id: Long,
    @JsonFieldName("reject_reason")
    val rejectionReason: RefreshRejectionReason?
)
