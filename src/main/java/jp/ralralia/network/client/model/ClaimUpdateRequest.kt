package jp.ralralia.network.client.model

import T8.c_2

/**
 * Not a data class, so there is no value equality or copy. Only claim carries an annotation.
 */
class ClaimUpdateRequest(
    val id: Long,
    @c_2("claim")
    val claim: ClaimUpdateRequestBody,
)
