/*
 * Outcome of a password reset request: success, offline, or failure.
 */
package app.auth

sealed class ResetPasswordResult {
    object Success : ResetPasswordResult()
    object NoNetwork : ResetPasswordResult()
    object Error : ResetPasswordResult()
}
