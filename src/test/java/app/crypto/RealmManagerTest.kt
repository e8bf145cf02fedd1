/*
 * Before each test, a key-store replacement is installed, Realm is initialised and a preferences
 * holder is created. PasscodeStore writes the passcode through the EncryptedStore that
 * EncryptedStoreFixture builds. RealmKeyStore generates the Realm key into the same holder, and
 * RealmManager reads both back. Results come back as SuccessResult or ErrorResult values rather
 * than exceptions, except for the cipher failure that changePasscode throws.
 */
package app.crypto

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidkeystore.AndroidKeyStoreStandIn
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmFileException
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The passcode unlocks the Realm key kept in the key-store-encrypted preferences; the key opens
// the encrypted Realm.
@RunWith(RobolectricTestRunner::class)
class RealmManagerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var holder: EncryptedPreferencesHolder

    @Before
    fun setUp() {
        // Installed before the holder is created, so the holder finds the key store in place.
        AndroidKeyStoreStandIn.install()
        Realm.init(context)
        holder = EncryptedPreferencesHolder(context)
    }

    /**
     * The configuration sets only the encryption key, so every call uses Realm's default file
     * name. This is what lets the second open in anotherKeyDoesNotOpenTheEncryptedRealm hit the
     * file the first one created.
     */
    private fun config(key: ByteArray) = RealmConfiguration.Builder().encryptionKey(key).build()

    @Test
    fun passcodeUnlocksTheRealmKeyAndAWrongOneDoesNot() {
        // Setting a passcode clears the Realm key, so the key is made after it.
        PasscodeStore(holder, PasscodeManagerCompat(EncryptedStoreFixture.store(context))).setPasscode("0420")
        val key = RealmKeyStore(holder).generateRealmKey()
        val manager = RealmManager(holder)

        // A wrong passcode does not throw; the mismatch is wrapped in the ErrorResult.
        val wrong = manager.unlockWithPasscode("1234")
        assertTrue((wrong as ErrorResult).exception is PasscodeMismatchException)

        val right = manager.unlockWithPasscode("0420") as SuccessResult
        assertArrayEquals(key, right.value)
        // The preferences were opened through the key store, not its unencrypted fallback.
        assertFalse(
            context.getSharedPreferences("_jp_ralralia_security_crypto_keystore_info_", Context.MODE_PRIVATE)
                .getBoolean("KeyStore:fallback:enabled", false)
        )
        // Unlocking with a passcode returns the key but does not change the manager's state; only
        // setState does.
        assertFalse(manager.isUnlocked())
        manager.setState(right)
        assertTrue(manager.isUnlocked())
        Realm.getInstance(config(right.value)).close()
    }

    @Test(expected = RealmFileException::class)
    fun anotherKeyDoesNotOpenTheEncryptedRealm() {
        // Realm requires a 64-byte key. The file is created with one key, and reopening it below
        // with a different key must fail.
        Realm.getInstance(config(ByteArray(64) { 1 })).close()
        Realm.getInstance(config(ByteArray(64) { 2 }))
    }

    @Test(expected = CipherFailureException::class)
    fun changingThePasscodeNeedsTheOldOne() {
        val store = PasscodeStore(holder, PasscodeManagerCompat(EncryptedStoreFixture.store(context)))
        store.setPasscode("0420")
        // "1111" is not the stored passcode, and the expected failure is a thrown
        // CipherFailureException, not an ErrorResult.
        store.changePasscode("1111", "2222")
    }
}

private object EncryptedStoreFixture {
    /**
     * Passcode values are kept under the alias "passcode" and encrypted with an AES key from the
     * Android key store. The cipher uses AES-GCM, stores values as Base64 text, and writes to its
     * own preferences file.
     */
    fun store(context: Context) = EncryptedStore(
        "passcode",
        KeyStoreWrapper(
            java.security.KeyStore.getInstance("AndroidKeyStore"),
            AesKeyGenerator(DefaultKeySpecGenerator(context)),
        ),
        ValueCipher(AesGcmCipherFactory(), AndroidBase64Converter()),
        context.getSharedPreferences("encrypted_store_pref", Context.MODE_PRIVATE),
    )
}
