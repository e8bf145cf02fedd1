/*
 * Gson request body for creating a guest, one property per snake_case key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

/**
 * apiKey is written under the key partner_app, and institutions defaults to an empty list that
 * serializes as [].
 */
data class GuestCreateInput(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("locale_identifier") val localeIdentifier: String,
    @SerializedName("country") val country: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("institutions") val institutions: List<String> = listOf(),
    @SerializedName("partner_app") val apiKey: String
)
