/*
 * Carries one state string, read from or written to the key state.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class JwtState(@SerializedName("state") val state: String)
