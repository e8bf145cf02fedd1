package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds CredentialRefresh entries, not full Credential objects.
 */
data class CredentialsRefreshResponse(
    @c_2("credentials")
    val credentials: List<CredentialRefresh>
)
