package app.di

import analytics.Analytics
import android.content.SharedPreferences
import androidx.work.P_2
import app.account2.GuestProfile
import app.account2.OAuthTokenEntity
import app.auth3.SecureRealmProvider
import app.aws.AwsManager
import app.budget2.UtilitiesInsightsRepository
import app.crypto.EncryptedPreferencesHolder
import app.crypto.EncryptedPrefsFactory
import app.crypto.EncryptedStore
import app.crypto.KeyStoreWrapper
import app.crypto.PasscodeStore
import app.crypto.RealmManager
import app.device.DeviceTokenManager
import app.intercom.IntercomSessionHandler
import app.prefs.LockStateStore
import app.security.ForegroundTracking
import app.security.LogoutHandler
import app.security.LogoutListener
import app.security.LogoutType
import app.security.UnregisterTokensCommand
import io.realm.O_2

class LogoutSessionHandler(
    private val lockingPolicyDataStore: s9.a_2<LockStateStore>,
    private val passcodeManager: s9.a_2<PasscodeStore>,
    private val deviceTokenManager: s9.a_2<DeviceTokenManager>,
    private val analytics: s9.a_2<Analytics>,
    private val awsManager: s9.a_2<AwsManager>,
    private val foregroundTracking: s9.a_2<ForegroundTracking>,
    private val realmAccessor: s9.a_2<SecureRealmProvider>,
    private val preferences: SharedPreferences,
    private val secretKeyManager: RealmManager,
    private val workManager: s9.a_2<P_2>,
    private val logoutHandler: LogoutListener,
    private val keyStoreEntryHandler: s9.a_2<KeyStoreWrapper>,
    private val encryptedStore: s9.a_2<EncryptedStore>,
    private val unregisterTokensCommand: s9.a_2<UnregisterTokensCommand>,
    private val utilitiesInsightsRepository: s9.a_2<UtilitiesInsightsRepository>,
    private val encryptedSharedPreferencesFactory: EncryptedPreferencesHolder,
    private val intercomSessionHandler: IntercomSessionHandler
) : LogoutHandler {

    private val disposables = ta.a_2()

    /**
     * Each call drops earlier work held in the same container before starting its own, and the new
     * chain is added to that container too.
     */
    override fun logout(reason: LogoutType, callback: (() -> Unit)?) {
        disposables.e()
        sa.b_2.t { clearSessionData() }
            .G(Qa.a_2.c())
            .q { logoutHandler.onLogout(reason) }
            .E(
                { invokeCallback(callback) },
                SessionClearFailureLogger
            )
            .let { Ka.a_2.a(it, disposables) }
    }

    fun registerIntercomUser(guest: GuestProfile) {
        val guestId = guest.uidValue
        // With no uidValue the guest is never registered with Intercom; the failure is only
        // logged.
        if (guestId != null) {
            intercomSessionHandler.registerUser(guest.id, guestId)
        } else {
            Zf.a_2.a.s("Failed to register Intercom since guest doesn't have required info.")
        }
    }

    fun clearDisposables() {
        disposables.e()
    }

    private inner class RealmTokenUnregister : Function1<O_2, ta.b_2?> {

        /**
         * Returns null when there is no stored token entity or K0 yields nothing, so nothing is
         * unregistered or tracked.
         */
        override fun invoke(realm: O_2): ta.b_2? {
            return realm
                .N2(OAuthTokenEntity::class.java)
                .v()
                ?.let { token ->
                    realm.K0(token)
                        ?.let { unregisterTokensCommand.get().execute(it.getAccessToken()).x().C() }
                }
                ?.let { Ka.a_2.a(it, disposables) }
        }
    }

    private fun clearSessionData() {
        try {
            // Runs first, so the stored token is read before any key, store or preference below is
            // cleared.
            realmAccessor.get().useRealm(RealmTokenUnregister())
            lockingPolicyDataStore.get().resetTimes()
            foregroundTracking.get().setLocked(false)
            keyStoreEntryHandler.get().removeEntry("jp.ralralia.app.main")
            encryptedStore.get().clear()
            EncryptedPrefsFactory.removeSecureKeys(encryptedSharedPreferencesFactory.getPreferences()).apply()
            utilitiesInsightsRepository.get().reset()

            // Only guests lose preferences, keys, passcode, Intercom session and analytics
            // identity; others keep them.
            if (secretKeyManager.isGuest()) {
                Zf.a_2.a.a("Guest is logging out.")
                workManager.get().f("worker:sync_credentials")
                preferences.edit().clear().apply()
                secretKeyManager.clearKeys()
                passcodeManager.get().clearPasscode()
                intercomSessionHandler.logout()
                analytics.get().reset()
            }
        } catch (throwable: Throwable) {
            Zf.a_2.a.e(throwable, "Failed to clear token store and clear secrets")
        }

        // Kept in a separate try, so device token and AWS state are reset even when the block
        // above fails.
        try {
            deviceTokenManager.get().onClose()
            awsManager.get().reset()
            Zf.a_2.a.j("tokenManager & awsManager where cleared")
        } catch (throwable: Throwable) {
            Zf.a_2.a.e(throwable, "Failed to clear tokenManager & awsManager")
        }
    }

    private fun invokeCallback(function: (() -> Unit)?) {
        function?.invoke()
    }

    private object SessionClearFailureLogger : va.f_2<Throwable> {

        override fun accept(it: Throwable) {
            Zf.a_2.a.e(it, "Failed to clear user session")
        }
    }

}
