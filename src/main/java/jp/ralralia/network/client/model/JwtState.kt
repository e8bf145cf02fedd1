package jp.ralralia.network.client.model

import T8.c_2

/**
 * Carries only the state string, and nothing in this class parses or validates it.
 */
data class JwtState(@c_2("state") val state: String)
