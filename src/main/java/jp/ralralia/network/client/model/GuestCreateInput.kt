package jp.ralralia.network.client.model

import T8.c_2

/**
 * Institutions defaults to an empty list, and apiKey is tagged "partner_app" rather than after its
 * own name.
 */
data class GuestCreateInput(
    @c_2("email") val email: String,
    @c_2("password") val password: String,
    @c_2("locale_identifier") val localeIdentifier: String,
    @c_2("country") val country: String,
    @c_2("currency") val currency: String,
    @c_2("institutions") val institutions: List<String> = listOf(),
    @c_2("partner_app") val apiKey: String
)
