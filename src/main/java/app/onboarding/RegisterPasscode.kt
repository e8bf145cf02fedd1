/*
 * On subscription of the returned Single, saves a first passcode, generates a new realm key,
 * writes the OAuth token and guest profile into a freshly created realm under that key, unlocks
 * the realm manager with it, then stores the token and sets its resource server on the service.
 * Earlier steps are not undone if a later one throws.
 */
package app.onboarding

import app.account2.GuestProfile
import app.account2.OAuthTokenEntity
import app.auth3.RealmMigrations
import app.auth3.RealmUtils
import app.crypto.PasscodeStore
import app.crypto.RealmKeyStore
import app.crypto.RealmManager
import logging.Logger2
import io.realm.Realm
import jp.ralralia.network.client.RalraliaService
import jp.ralralia.network.client.model.Guest
import jp.ralralia.network.storage.OAuthStore
import jp.ralralia.onboarding.register.RegisterPasscodeArgs
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Register passcode use case
 */
class RegisterPasscode(
    private val passcodeManager: PasscodeStore,
    private val secretKeyManager: RealmManager,
    private val realmKeyGenerator: RealmKeyStore,
    private val ralraliaService: RalraliaService,
    private val oAuthStore: OAuthStore
) {

    // Opens the realm encrypted with the given key, a new one: a store that an earlier guest left
    // under another key is deleted first.
    private fun openRealm(bs: ByteArray): Realm {
        val config = RealmUtils.buildConfiguration(bs, RealmMigrations(), true)
        Realm.deleteRealm(config)
        return Realm.getInstance(config)
    }

    private fun saveTokenAndGuest(bs: ByteArray, token: OAuthTokenEntity, guest: Guest) {
        // use closes the realm instance afterwards, even when the transaction throws.
        openRealm(bs).use {
            // Token and profile are written in one transaction, so a throw in either copy cancels
            // both writes.
            it.executeTransaction { r ->
                r.copyToRealmOrUpdate(token)
                val profile = GuestProfile()
                profile.updateFromGuest(guest)
                r.copyToRealmOrUpdate(profile)
            }
        }
    }

    /**
     * Register passcode
     *
     * @param passcode passcode value
     * @param arguments register passcode arguments
     * @return Single
     */
    fun registerPasscode(passcode: String, arguments: RegisterPasscodeArgs): Single<Unit> {
        return Single.create { emitter: SingleEmitter<Unit> ->
            try {
                passcodeManager.setPasscode(passcode)
                val token = arguments.token
                val tokenEntity = OAuthTokenEntity().apply {
                    update(token.convertToToken())
                }
                val bs = realmKeyGenerator.generateRealmKey()
                saveTokenAndGuest(bs, tokenEntity, arguments.guest)
                // The realm is written before the key is handed to the manager, so unlocking
                // refers to a store that already holds the token and profile.
                secretKeyManager.unlock(bs)
                oAuthStore.storeOAuth(token)
                ralraliaService.setResourceServer(token.resourceServer)
                emitter.onSuccess(Unit)
            } catch (e: Throwable) {
                // Logged when the subscriber has already disposed, so the error is not sent to
                // RxJava's global handler.
                if (!emitter.tryOnError(e)) {
                    Logger2.e(e, "Failed to deliver error when registering password")
                }
            }
        }
    }

}
