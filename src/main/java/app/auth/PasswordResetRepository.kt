package app.auth

/** Asks the server to send a password-reset mail to a guest's address. */
interface PasswordResetRepository {
    suspend fun resetPassword(email: String): ResetPasswordResult
}
