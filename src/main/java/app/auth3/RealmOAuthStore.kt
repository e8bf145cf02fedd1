/*
 * Reads and stores the OAuth token in the Realm whose configuration comes from
 * RealmConfigAccessor. Each call opens its own Realm instance and closes it through use. Either
 * method returns null when no configuration is available or opening the Realm fails. Reads pick
 * the entity with the latest expiresAt, while writes update whichever entity findFirst returns, or
 * create a new one keyed 1.
 */
package app.auth3

import app.logging.Logger2
import io.realm.Realm
import io.realm.Sort
import jp.ralralia.network.auth.model.OAuthTokenResponse
import jp.ralralia.network.client.model.OAuthToken
import jp.ralralia.network.storage.OAuthStore
import app.account2.OAuthTokenEntity

class RealmOAuthStore(private val realmConfigAccessor: RealmConfigAccessor) : OAuthStore {
    override fun getToken(): OAuthToken? {
        val realm: Realm = try {
            realmConfigAccessor.loadRealmConfig()?.let {
                Realm.getInstance(it)
            }
        } catch (ignored: Throwable) {
            Logger2.info("AppOAuthStore: RealmConfig is no accessible.")
            null;
        } ?: return null

        return try {
            realm.use { realm ->
                val token = realm
                    .where(OAuthTokenEntity::class.java)
                    .sort("expiresAt", Sort.DESCENDING)
                    .findFirst() ?: error("No access token found for the API.")
                val resourceServer = token.resourceServer
                    ?: error("Token doesn't have resource server value.")
                // A token whose access token, refresh token and resource server are all blank is
                // treated as a failed migration and logged before being dropped.
                if (token.accessToken.isNullOrBlank() && token.refreshToken.isNullOrBlank() && resourceServer.isBlank()) {
                    throw IllegalStateException("There is migration error.").also {
                        Logger2.warn(it)
                    }
                }
                OAuthToken(
                    token = token.accessToken,
                    resourceServer = resourceServer,
                    refreshToken = token.refreshToken,
                    expiresAt = token.expiresAt.toLong())
            }

        } catch (error: IllegalStateException) {
            Logger2.error(error, "AppOAuthStore: Failed to read OAuth token")
            null
        }
    }

    override fun storeOAuth(token: OAuthTokenResponse): OAuthToken? {
        val realm: Realm =
            try {
                realmConfigAccessor.loadRealmConfig()?.let { Realm.getInstance(it) }
            } catch (error: Throwable) {
                Logger2.info("AppOAuthStore: RealmConfig is no accessible.")
                null
            } ?: return null

        // Exceptions thrown inside the transaction are not caught here and reach the caller after
        // the Realm is closed.
        return realm.use { realm ->
            Logger2.info("AppOAuthStore: Updating OAuthToken")
            val token:OAuthToken = token.convertToToken()
            // The write runs inside executeTransaction, which Realm requires for createObject.
            realm.executeTransaction { writeToken(realm, token, it) }
            return@use token
        }
    }
    companion object{
        private fun writeToken(realm:Realm, oAuthToken:OAuthToken, transactionRealm:Realm) {
            var storedToken = transactionRealm
                .where(OAuthTokenEntity::class.java)
                .findFirst()
            if (storedToken == null) {
                Logger2.info("AppOAuthStore: Creating new OAuthToken")
                // 1L is passed as the primary key value of the new entity.
                storedToken = transactionRealm.createObject(OAuthTokenEntity::class.java, 1L)
            }
            storedToken.update(oAuthToken)
        }
    }
}
