/*
 * Requests a password reset for an email address and returns NoNetwork without calling the API
 * when offline. A non-successful response is thrown as an exception so that it shares the catch
 * path with transport failures. That path logs the exception and returns Error.
 */
package app.auth

import logging.Logger2
import jp.ralralia.network.client.UnAuthorizedApi
import jp.ralralia.network.monitoring.NetworkMonitor

class PasswordResetRepositoryImpl(
    private val networkMonitor: NetworkMonitor,
    private val api: UnAuthorizedApi
) : PasswordResetRepository {
    override suspend fun resetPassword(email: String): ResetPasswordResult {
        if (!networkMonitor.isNetworkAvailable()) {
            return ResetPasswordResult.NoNetwork
        }
        return try {
            if (api.resetPassword(email).isSuccessful) {
                ResetPasswordResult.Success
            } else {
                throw IllegalStateException()
            }
        } catch (e: Throwable) {
            Logger2.error(e)
            ResetPasswordResult.Error
        }
    }
}
