package jp.ralralia.network.client.model

import zf.c_2

/**
 * Holds the single upload entry returned when an upload is pre-created.
 */
data class UploadPrecreateResponse(
    @c_2("upload") val upload: UploadPrecreateResponseData
)
