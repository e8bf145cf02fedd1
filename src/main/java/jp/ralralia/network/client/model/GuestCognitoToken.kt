package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds exactly one nested token object, which is non-null even though both fields inside it are
 * nullable.
 */
data class GuestCognitoToken(
    @c_2("cognito_token") val cognitoToken: GuestCognitoTokenCognitoToken
)
