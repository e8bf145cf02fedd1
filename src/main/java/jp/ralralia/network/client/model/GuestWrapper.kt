package jp.ralralia.network.client.model

import T8.c_2

/**
 * Pairs with GuestCreateWrapper under the same "guest" tag, but carries a Guest instead.
 */
data class GuestWrapper(@c_2("guest") val guest: Guest)
