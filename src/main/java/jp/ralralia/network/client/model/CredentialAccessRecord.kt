/*
 * One timestamped result entry, read from the JSON keys time and result, both non-null.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class CredentialAccessRecord(
    @SerializedName("time")
    val time: OffsetDateTime,
    @SerializedName("result")
    val result: String
)
