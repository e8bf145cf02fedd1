/*
 * Wraps a GuestCreateInput under a top-level guest key for the request body.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class GuestCreateWrapper(@SerializedName("guest") val guest: GuestCreateInput)
