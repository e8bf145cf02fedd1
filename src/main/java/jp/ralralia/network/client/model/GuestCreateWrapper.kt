package jp.ralralia.network.client.model

import T8.c_2

/**
 * Holds one GuestCreateInput tagged "guest", matching the tag used by the other guest wrappers.
 */
data class GuestCreateWrapper(@c_2("guest") val guest: GuestCreateInput)
