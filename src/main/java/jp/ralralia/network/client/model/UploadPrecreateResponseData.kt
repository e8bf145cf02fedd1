package jp.ralralia.network.client.model

import zf.c_2

/**
 * This is a plain class, not a data class, so equality is by reference.
 */
class UploadPrecreateResponseData(
    @c_2("id") val id: Long,
    @c_2("path") val path: String
)
