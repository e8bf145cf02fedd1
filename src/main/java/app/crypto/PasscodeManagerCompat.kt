package app.crypto

/**
 * Reports whether a passcode is kept in the encrypted store.
 */
class PasscodeManagerCompat(
    private val encryptedStore: EncryptedStore
) {
    /**
     * Only checks that the key exists, not its value.
     */
    val isPasscodeSet: Boolean
        get() = encryptedStore.contains("lock.passcode")
}
