/*
 * Clears the signed-in session on logout. logout() notifies the listener as soon as it subscribes,
 * runs clearSessionData() on the io scheduler, and then invokes the optional callback, logging any
 * failure. Clearing happens in two independent try blocks. The first unregisters the stored OAuth
 * token and resets lock, keystore, encrypted and insights state, and wipes more when the key
 * manager reports a guest. The second resets the device token manager and the dataset store. Most
 * collaborators are Dagger Lazy, so each is created only when get() is first called during
 * clearing.
 */
package app.di

import analytics.Analytics
import android.content.SharedPreferences
import androidx.work.WorkManager
import app.account2.GuestProfile
import app.account2.OAuthTokenEntity
import app.auth3.SecureRealmProvider
import app.config.CognitoDatasetStore as AwsManager
import app.budget2.UtilitiesInsightsRepository
import app.crypto.EncryptedPreferencesHolder
import app.crypto.EncryptedPrefsFactory
import app.crypto.EncryptedStore
import app.crypto.KeyStoreWrapper
import app.crypto.PasscodeStore
import app.crypto.RealmManager
import app.devicetoken.DeviceTokenManager
import app.intercom.IntercomSessionHandler
import app.prefs.LockStateStore
import app.security.ForegroundTracking
import app.security.LogoutHandler
import app.security.LogoutListener
import app.security.LogoutType
import app.security.UnregisterTokensCommand
import dagger.Lazy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import io.realm.Realm
import timber.log.Timber

class LogoutSessionHandler(
    private val lockingPolicyDataStore: Lazy<LockStateStore>,
    private val passcodeManager: Lazy<PasscodeStore>,
    private val deviceTokenManager: Lazy<DeviceTokenManager>,
    private val analytics: Lazy<Analytics>,
    private val awsManager: Lazy<AwsManager>,
    private val foregroundTracking: Lazy<ForegroundTracking>,
    private val realmAccessor: Lazy<SecureRealmProvider>,
    private val preferences: SharedPreferences,
    private val secretKeyManager: RealmManager,
    private val workManager: Lazy<WorkManager>,
    private val logoutHandler: LogoutListener,
    private val keyStoreEntryHandler: Lazy<KeyStoreWrapper>,
    private val encryptedStore: Lazy<EncryptedStore>,
    private val unregisterTokensCommand: Lazy<UnregisterTokensCommand>,
    private val utilitiesInsightsRepository: Lazy<UtilitiesInsightsRepository>,
    private val encryptedSharedPreferencesFactory: EncryptedPreferencesHolder,
    private val intercomSessionHandler: IntercomSessionHandler
) : LogoutHandler, GuestSession {

    /**
     * This holds the running logout pipeline and the token-unregister subscriptions it starts.
     * Clearing it disposes of them, so a later logout or an unlock cancels work still in flight.
     */
    private val disposables = CompositeDisposable()

    override fun logout(reason: LogoutType, callback: (() -> Unit)?) {
        // Clearing first disposes of any earlier logout that has not finished, so only the most
        // recent callback can run.
        disposables.clear()
        // doOnSubscribe sits below subscribeOn, so onLogout runs on the calling thread right away
        // while clearing continues on io.
        Completable.fromAction { clearSessionData() }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { logoutHandler.onLogout(reason) }
            .subscribe(
                { invokeCallback(callback) },
                SessionClearFailureLogger
            )
            .addTo(disposables)
    }

    fun registerIntercomUser(guest: GuestProfile) {
        val guestId = guest.uidValue
        // Registration needs the uid. Without it, only a warning is logged and no user is
        // registered.
        if (guestId != null) {
            intercomSessionHandler.registerUser(guest.guestRecordIdValue, guestId)
        } else {
            Timber.w("Failed to register Intercom since guest doesn't have required info.")
        }
    }

    fun clearDisposables() {
        disposables.clear()
    }

    /** Work still held from an earlier logout no longer applies once the app is unlocked. */
    override fun onAppUnlocked() = clearDisposables()

    /**
     * This reads the first stored OAuth token and makes an unmanaged copy of it. It then starts
     * the unregister call with errors turned into completion and adds that subscription to
     * disposables. It returns null when no token is stored.
     */
    private inner class RealmTokenUnregister : Function1<Realm, Disposable?> {

        override fun invoke(realm: Realm): Disposable? {
            return realm
                .where(OAuthTokenEntity::class.java)
                .findFirst()
                ?.let { token ->
                    realm.copyFromRealm(token)
                        ?.let { unregisterTokensCommand.get().execute(it.getAccessToken()).onErrorComplete().subscribe() }
                }
                ?.addTo(disposables)
        }
    }

    /**
     * Any exception in the first block skips the rest of that block, including the guest wipe, but
     * the second block still runs.
     */
    private fun clearSessionData() {
        try {
            realmAccessor.get().useRealm(RealmTokenUnregister())
            lockingPolicyDataStore.get().resetTimes()
            foregroundTracking.get().setLocked(false)
            keyStoreEntryHandler.get().removeEntry("jp.ralralia.app.main")
            encryptedStore.get().clear2()
            EncryptedPrefsFactory.run { encryptedSharedPreferencesFactory.getPreferences().removeSecureKeys() }.apply()
            utilitiesInsightsRepository.get().reset()

            // Only a guest session also cancels the named unique work, clears all plain
            // preferences, keys and passcode, logs out of Intercom and resets analytics.
            if (secretKeyManager.isGuest()) {
                Timber.d("Guest is logging out.")
                workManager.get().cancelUniqueWork("worker:sync_credentials")
                preferences.edit().clear().apply()
                secretKeyManager.clearKeys()
                passcodeManager.get().clearPasscode()
                intercomSessionHandler.logout()
                analytics.get().reset()
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to clear token store and clear secrets")
        }

        // This has its own try block, so the device token and dataset reset still happen when the
        // first block threw.
        try {
            deviceTokenManager.get().onClose()
            awsManager.get().reset()
            Timber.i("tokenManager & awsManager where cleared")
        } catch (throwable: Throwable) {
            Timber.e(throwable, "Failed to clear tokenManager & awsManager")
        }
    }

    /**
     * No observeOn is applied, so the callback runs on the io thread that finished clearing.
     */
    private fun invokeCallback(function: (() -> Unit)?) {
        function?.invoke()
    }

    private object SessionClearFailureLogger : Consumer<Throwable> {

        /**
         * clearSessionData catches its own throwables, so this only sees failures from outside
         * those try blocks.
         */
        override fun accept(it: Throwable) {
            Timber.e(it, "Failed to clear user session")
        }
    }

}
