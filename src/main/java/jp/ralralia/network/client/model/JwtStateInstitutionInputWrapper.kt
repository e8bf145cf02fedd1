package jp.ralralia.network.client.model

import T8.c_2

/**
 * lid and fid default to null, so only returnUrl must be given.
 */
data class JwtStateInstitutionInputWrapper(
    @c_2("return_url")
    val returnUrl: String,
    @c_2("lid")
    val lid: String? = null,
    @c_2("fid")
    val fid: String? = null,
)
