package jp.ralralia.network.client.model

import T8.c_2

/**
 * Both fields are nullable, so callers must handle a missing identity id or token.
 */
data class GuestCognitoTokenCognitoToken(@c_2("identity_id") val identityId: String?, @c_2("token") val token: String?)
