package jp.ralralia.network.client.model

import T8.c_2

/**
 * All four fields are required, and nothing here compares password with passwordConfirmation.
 */
data class GuestUpdateInput(
    /**
     * Guest's account
     */
    @c_2("email") val email: String,
    /**
     * Guest's current password.
     */
    @c_2("current_password") val currentPassword: String,
    /**
     * Guest's new password
     */
    @c_2("password") val password: String,
    @c_2("password_confirmation") val passwordConfirmation: String
)
