/*
 * Carries a guest's email under the JSON key "email".
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class CreatedGuest(
    @SerializedName("email")
    val email: String,
)
