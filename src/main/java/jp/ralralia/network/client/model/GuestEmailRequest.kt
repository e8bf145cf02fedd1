package jp.ralralia.network.client.model

import T8.c_2

/**
 * A plain class rather than a data class, so equality compares references, not fields.
 */
class GuestEmailRequest(@c_2("guest") val guest: GuestRequest)
