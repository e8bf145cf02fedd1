package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds the whole credential list, which may be empty.
 */
data class Credentials(
    @c_2("credentials")
    val credentials: List<Credential>
)
