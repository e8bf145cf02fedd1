package jp.ralralia.network.client.model

import T8.c_2

/**
 * A plain class, so there is no generated equals, hashCode, copy or toString, and the raw-string
 * tags equal ordinary literals.
 */
class GuestRequest(
    @c_2("""id""") val id: Long,
    @c_2("""email""") val email: String
)
