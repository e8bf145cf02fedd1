package jp.ralralia.network.client.model

import T8.c_2

/**
 * Both fields are non-null, so cid and returnUrl must always be supplied.
 */
data class JwtStateCredentialInputWrapper(
    @c_2("cid")
    val cid: String,
    @c_2("return_url")
    val returnUrl: String
)
