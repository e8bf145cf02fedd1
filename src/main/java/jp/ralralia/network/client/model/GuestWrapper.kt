/*
 * Wraps a Guest under the JSON key guest.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class GuestWrapper(@SerializedName("guest") val guest: Guest)
