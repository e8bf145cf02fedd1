/*
 * Runs a background job that replaces the stored OAuth token with a refreshed one. It reads the
 * stored token, asks OAuthApiService for a new token using the refresh token, and then stores the
 * response. If any of these three steps fails, the job reports the error, logs the user out and
 * returns failure; only a successfully stored token yields success.
 */
package jp.ralralia.network.auth

import android.content.Context

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters

import jp.ralralia.network.storage.OAuthStore

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

import app.security.LogoutHandler
import app.security.LogoutType

/**
 * The constructor takes dependencies beyond a context and parameters, so WorkManager's default
 * factory can't create this worker and a custom WorkerFactory must supply them.
 */
class TokenRefreshWorker(
    appContext: Context,
    workerParams: WorkerParameters,
    private val oAuthStore: OAuthStore,
    private val oAuthApiService: OAuthApiService,
    private val authorizedSession: LogoutHandler,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineWorker(appContext, workerParams) {

    /**
     * withContext moves the blocking refreshToken call off the caller's thread onto the given
     * dispatcher, which is Default unless one is injected.
     */
    override suspend fun doWork(): Result = withContext(dispatcher) {
        val token = oAuthStore.getToken()
        if (token == null) {
            Logger.report(IllegalStateException("Token is not accessible"))
            authorizedSession.logout(LogoutType.Logout, null)
            Result.failure()
        } else {
            val refreshedToken = oAuthApiService.refreshToken(token.refreshToken)
            if (refreshedToken == null) {
                Logger.report(IllegalStateException("Failed to refresh token"))
                authorizedSession.logout(LogoutType.Logout, null)
                Result.failure()
            } else {
                val storedToken = oAuthStore.storeOAuth(refreshedToken)
                if (storedToken == null) {
                    authorizedSession.logout(LogoutType.Logout, null)
                    Logger.report(IllegalStateException("Failed to store new token"))
                    Result.failure()
                } else {
                    Result.success()
                }
            }
        }
    }

    companion object {
        /**
         * RefreshTokenAndRetry enqueues under this unique name with KEEP, so only one refresh runs
         * at a time.
         */
        const val name = "worker:token_refresh"
    }
}
