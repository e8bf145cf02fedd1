package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds only the email of the created guest; nothing else is kept.
 */
data class CreatedGuest(
    @c_2("email")
    val email: String,
)
