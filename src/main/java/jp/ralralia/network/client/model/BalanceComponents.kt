/*
 * Breakdown of a balance into four amounts, each defaulting to 0.0. @JvmField exposes them to Java
 * callers as plain fields.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class BalanceComponents(
    @SerializedName("unclosed") @JvmField val unclosed: Double = 0.0,
    @SerializedName("closed") @JvmField val closed: Double = 0.0,
    @SerializedName("revolving") @JvmField val revolving: Double = 0.0,
    @SerializedName("available") @JvmField val available: Double = 0.0,
)
