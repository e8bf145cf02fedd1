/*
 * Enum whose only constant reads and writes as "RefreshableAsPaid".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

enum class RefreshRejectionReason {
    @SerializedName("RefreshableAsPaid")
    RefreshableAsPaid
}
