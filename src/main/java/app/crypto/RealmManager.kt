package app.crypto

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import kotlinx.coroutines.rx2.asObservable

class RealmManager(encryptedSharedPreferencesFactory: EncryptedPreferencesFactory) {
    private val preferencesFactory = encryptedSharedPreferencesFactory
    /**
     * Whether a guest's session is on this device: the store's key was kept when the app started or
     * loaded since, and no log-out has cleared the keys. A log-out asks after removing the key.
     */
    @Volatile private var guest = getPreferences().contains("crypto.key.realm")
    /**
     * Starts in the same state that lock() restores.
     */
    private val stateFlow = MutableStateFlow<RealmState>(NoPasscode)
    val state: StateFlow<RealmState> = stateFlow
    /**
     * Rx view of the same flow. It emits the current state, then every change.
     */
    val scope = state.asObservable()

    fun isUnlocked(): Boolean {
        // An ErrorResult counts as locked.
        return stateFlow.value is SuccessResult
    }

    fun unlock(realmKey: ByteArray) {
        guest = true
        stateFlow.update { SuccessResult(realmKey) }
    }

    /**
     * Checks the passcode against the stored one and, if it matches, loads the RealmKey.
     * A mismatch yields an [ErrorResult] with a [PasscodeMismatchException].
     */
    fun unlockWithPasscode(passcode: String): RealmState {
        // With no stored passcode this is null and never matches, so the result is a mismatch
        // error.
        val realmPasscode = getPreferences().getString("lock.passcode", null)
        return if (realmPasscode != passcode) {
            ErrorResult(PasscodeMismatchException())
        } else {
            // The result is returned but not published. Callers must pass it to setState to change
            // state.
            loadRealmState()
        }
    }

    fun lock() {
        stateFlow.update { NoPasscode }
    }

    fun setState(keyEvent: RealmState) {
        stateFlow.update { keyEvent }
    }

    fun isGuest(): Boolean = guest

    /** Forgets the store's key and the passcode, and locks. */
    fun clearKeys() {
        EncryptedPrefsFactory.run { getPreferences().removeSecureKeys() }.apply()
        guest = false
        lock()
    }

    private fun loadRealmState(): RealmState {
        return try {
            // A missing key is thrown here and caught below, so this method never throws.
            val realmKey = getPreferences().getBytes("crypto.key.realm", null)
                ?: error("RealmKey could not be found")
            SuccessResult(realmKey)
        } catch (throwable: Throwable) {
            ErrorResult(throwable)
        }
    }

    private fun getPreferences(): SharedPreferences {
        return preferencesFactory.getPreferences()
    }
}
