/*
 * Nests a GuestRequest under the key guest; a plain class, so no value equality.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

class GuestEmailRequest(@SerializedName("guest") val guest: GuestRequest)
