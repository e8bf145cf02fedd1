package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds exactly one Credential, declared non-nullable and without a default.
 */
data class CredentialWrapper(
    @c_2("credential")
    val credential: Credential
)
