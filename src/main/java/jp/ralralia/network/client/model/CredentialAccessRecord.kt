package jp.ralralia.network.client.model

import serialization.JsonFieldName
import java.time.OffsetDateTime

/**
 * Both fields are non-null without defaults; result is plain text, not an enum.
 */
data class CredentialAccessRecord(
    @JsonFieldName("time")
    val time: OffsetDateTime,
    @JsonFieldName("result")
    val result: String
)
