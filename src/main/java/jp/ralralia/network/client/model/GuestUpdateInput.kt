/*
 * Request body for changing a guest's password: email, current password, the new password and its
 * confirmation, each under its snake_case key.
 */
package jp.ralralia.network.client.model

import com.google.gson.annotations.SerializedName

data class GuestUpdateInput(
    /**
     * Guest's account
     */
    @SerializedName("email") val email: String,
    /**
     * Guest's current password.
     */
    @SerializedName("current_password") val currentPassword: String,
    /**
     * Guest's new password
     */
    @SerializedName("password") val password: String,
    @SerializedName("password_confirmation") val passwordConfirmation: String
)
