package jp.ralralia.network.client.model

import serialization.JsonFieldName
import com.google.gson.j_2

/**
 * institutionId must always be given; keyValues may be null but has no default.
 */
data class CredentialInput(
    @JsonFieldName("institution_id")
    val institutionId: Long,
    @JsonFieldName("key_values")
    val keyValues: j_2?
)
