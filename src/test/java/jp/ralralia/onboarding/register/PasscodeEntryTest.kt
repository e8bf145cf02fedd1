/*
 * Exercises the passcode keypad, the leaves view that mirrors typed digits, and ChangePasscode
 * over a PasscodeStore. The view tests build widgets directly with a null attribute set, wire
 * listeners or call setPasscode, then read each leaf's drawable level by the tags leaf1 to leaf4.
 * The change test seeds a passcode, then checks that a wrong current passcode fails and the right
 * one replaces it.
 */
package jp.ralralia.onboarding.register

import android.content.Context
import android.os.Looper
import android.widget.ImageView
import androidkeystore.AndroidKeyStoreStandIn
import androidx.test.core.app.ApplicationProvider
import app.crypto.CipherFailureException
import app.crypto.EncryptedPreferencesHolder
import app.crypto.AesGcmCipherFactory
import app.crypto.AesKeyGenerator
import app.crypto.AndroidBase64Converter
import app.crypto.DefaultKeySpecGenerator
import app.crypto.EncryptedStore
import app.crypto.KeyStoreWrapper
import app.crypto.ValueCipher
import app.crypto.PasscodeManagerCompat
import app.crypto.PasscodeStore
import app.lifecycle.ViewIds
import app.onboarding.ChangePasscode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// Typing a passcode on the keypad, the leaves that show it, and changing the stored passcode.
@RunWith(RobolectricTestRunner::class)
class PasscodeEntryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun keypadReportsDigitsAndDelete() {
        val keyboard = PasscodeKeyboard(context, null)
        val typed = mutableListOf<Int>()
        keyboard.onDigitClickListener = { typed += it }
        // Delete is recorded as -1 so it can share one list with the digits 0 to 9.
        keyboard.onDeleteClickListener = { typed += -1 }
        listOf(ViewIds.key7, ViewIds.key0, ViewIds.keyDelete).forEach { keyboard.findViewById<android.view.View>(it).performClick() }
        assertEquals(listOf(7, 0, -1), typed)
    }

    @Test
    fun leavesFillOnePerDigit() {
        val leaves = PasscodeLockLeavesView(context, null)
        leaves.setPasscode("12")
        // Level 1 marks a filled leaf: "12" fills leaves 1 and 2 and leaves 3 and 4 at 0.
        val levels = (1..4).map { (leaves.findViewWithTag<ImageView>("leaf$it").drawable.level) }
        assertEquals(listOf(1, 1, 0, 0), levels)
    }

    @Test
    fun aDigitTypedWhileTheLeavesShakeStaysShown() {
        val leaves = PasscodeLockLeavesView(context, null)
        leaves.setAnimationMode(PasscodeLockLeavesView.AnimationMode.ShakeAndFlip)
        leaves.setPasscode("1")
        // Running the main looper for one second lets the shake animation finish before the levels
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val levels = (1..4).map { (leaves.findViewWithTag<ImageView>("leaf$it").drawable.level) }
        assertEquals(listOf(1, 0, 0, 0), levels)
    }

    @Test
    fun changePasscodeNeedsTheCurrentOne() {
        // Must run before KeyStore.getInstance below asks for the AndroidKeyStore type.
        AndroidKeyStoreStandIn.install()
        val keys = KeyStoreWrapper(java.security.KeyStore.getInstance("AndroidKeyStore"), AesKeyGenerator(DefaultKeySpecGenerator(context)))
        val legacy = EncryptedStore("passcode", keys, ValueCipher(AesGcmCipherFactory(), AndroidBase64Converter()), context.getSharedPreferences("legacy", Context.MODE_PRIVATE))
        val store = PasscodeStore(EncryptedPreferencesHolder(context), PasscodeManagerCompat(legacy))
        store.setPasscode("0420")
        val change = ChangePasscode(store)
        // A wrong current passcode surfaces as a CipherFailureException error on the returned
        // stream, not as a thrown exception.
        change.changePasscode("1111", "2580").test().assertError(CipherFailureException::class.java)
        change.changePasscode("0420", "2580").test().assertComplete()
        assertTrue(store.verifyPasscode("2580"))
    }
}
