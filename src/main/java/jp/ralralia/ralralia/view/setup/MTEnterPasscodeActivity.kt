/*
 * Shows a lock screen that unlocks the app through typed digits or through a strong biometric
 * prompt, which reads a stored passcode from encrypted preferences. Keypad events and biometric
 * results both go to PasscodeSetupViewModel, and the activity reacts only to its LiveData.
 * Passcode length drives the dots view, the verification state starts the post-unlock work, and
 * the attempts state either shows how many tries remain or forces a logout. A successful unlock
 * runs a Completable that registers the guest user and posts a login event, then clears the locked
 * flag and finishes.
 */
package jp.ralralia.ralralia.view.setup

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import app.biometric.BiometricSupport
import app.crypto.EncryptedPreferencesHolder
import app.databinding2.MTEnterPasscodeBinding
import app.di.LogoutSessionHandler
import app.lifecycle.LayoutIds
import app.logging.Logger2
import app.prefs.BiometricUnlockStore
import app.resources3.ColorResourceIds
import app.resources3.PluralResourceIds
import app.resources3.StringResourceIds
import app.security.ActiveGuestSession
import app.security.ForegroundTracking
import app.security.LoginEvent
import app.security.LogoutType
import io.reactivex.Completable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import jp.ralralia.onboarding.register.PasscodeLockLeavesView
import java.util.concurrent.Executors
import javax.inject.Inject

class MTEnterPasscodeActivity : SetupBaseActivity() {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var guestSession: LogoutSessionHandler

    @Inject
    lateinit var activeGuestSession: ActiveGuestSession

    @Inject
    lateinit var encryptedSharedPreferencesFactory: EncryptedPreferencesHolder

    @Inject
    lateinit var lockState: BiometricUnlockStore

    @Inject
    lateinit var biometricSupport: BiometricSupport

    @Inject
    lateinit var foregroundTracking: ForegroundTracking

    private lateinit var binding: MTEnterPasscodeBinding
    private val viewModel: PasscodeSetupViewModel by viewModels()
    /**
     * Holds the post-verification Completable subscription so that onDestroy can clear it.
     */
    private val disposables = CompositeDisposable()
    /**
     * A dedicated single thread on which BiometricPrompt delivers its callbacks; onDestroy shuts
     * it down.
     */
    private val biometricExecutor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, LayoutIds.layout_enter_passcode)

        window.statusBarColor = Color.WHITE
        window.setBackgroundDrawable(ColorDrawable(getColor(ColorResourceIds.passcodeBackground)))

        // Pads the top by the stable top inset and sets a bottom margin from the stable bottom
        // inset, so the content stays clear of the system bars. The same insets object is
        // returned, so children still see it.
        binding.container.setOnApplyWindowInsetsListener { root: View, insets: WindowInsets ->
            root.setPadding(
                    root.paddingLeft,
                    insets.stableInsetTop,
                    root.paddingRight,
                    root.paddingBottom)
            val params = root.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = insets.stableInsetBottom
            root.layoutParams = params
            insets
        }

        binding.title.setText(StringResourceIds.enterPasscodeTitle)

        // The keypad only forwards events; the view model collects the digits and decides when to
        // verify.
        with(binding.keyboard) {
            onDeleteClickListener = { viewModel.onPasscodeEvent(PasscodeEvent.Backspace) }
            onDigitClickListener = { digit -> viewModel.onPasscodeEvent(PasscodeEvent.Digit(digit.toString())) }
        }

        // Lets the user give up and log out on purpose; Cancel leaves the screen as it was.
        binding.forgotPasscode.setOnClickListener {
            AlertDialog.Builder(this)
                    .setTitle(StringResourceIds.forgotPasscodeTitle)
                    .setMessage(StringResourceIds.forgotPasscodeMessage)
                    .setPositiveButton(StringResourceIds.logOut) { _, _ ->
                        guestSession.logout(LogoutType.Logout)
                    }
                    .setNegativeButton(StringResourceIds.cancel, null)
                    .setCancelable(true)
                    .create()
                    .show()
        }

        // The button is only wired to a click listener when biometrics are supported; the
        // biometricAvailable observer further down can make it visible again.
        if (biometricSupport.isAvailable) {
            binding.biometricButton.setOnClickListener {
                launchBiometricPrompt()
            }
        } else {
            binding.biometricButton.visibility = View.GONE
        }

        viewModel.passcodeLength.observe(this) { passcode ->
            binding.passcodeLeaves.setPasscode(passcode)
        }

        // VerificationFailed is only logged here; wrong-passcode feedback comes from the attempts
        // observer.
        viewModel.verification.observe(this) { verification ->
            when (verification) {
                is VerificationState.VerificationFailed -> {
                    Logger2.logError(verification.e, "Failed to decrypt RealmKey")
                }
                is VerificationState.Verified -> {
                    // On subscribe, doOnSubscribe runs first and shows the verifying text, then
                    // the create block runs. Completion clears the lock and finishes the activity.
                    // An exception thrown inside the block is routed to onError, which logs it and
                    // forces the logout dialog.
                    Completable.create { emitter ->
                        val guestUser = verification.guest
                        guestSession.registerIntercomUser(guestUser)
                        // When uid is null, analytics and the login event are skipped, but the
                        // unlock still completes.
                        guestUser.uidValue?.let { uid ->
                            trackUser(uid)
                            activeGuestSession.post(LoginEvent(uid))
                        }

                        emitter.onComplete()
                    }.doOnSubscribe {
                        binding.information.visibility = View.VISIBLE
                        binding.information.text = getString(StringResourceIds.verifyingPasscode)
                        binding.forgotPasscode.visibility = View.INVISIBLE
                        // INVISIBLE rather than GONE keeps the layout from shifting while
                        // verification runs.
                        if (binding.biometricButton.visibility == View.VISIBLE
                                && biometricSupport.isAvailable) {
                            binding.biometricButton.visibility = View.INVISIBLE
                        }
                    }
                        .subscribe({
                            // The locked flag is cleared only after the user registration and
                            // login event have finished without error.
                            foregroundTracking.setLocked(false)
                            finish()
                        }, { error ->
                            Logger2.logException(error, "Error happened during PIN verification.")
                            showForgotPasscodeDialog()
                        })
                            .addTo(disposables)
                }
                else -> Unit
            }
        }

        // Any state other than AttemptsLeft is treated as exhausted and ends in the non-cancelable
        // logout dialog.
        viewModel.attempts.observe(this) { verificationState ->
            if (verificationState is VerificationState.AttemptsLeft) {
                updateAttemptsUi(verificationState.remaining)
            } else {
                showForgotPasscodeDialog()
            }
        }

        // When the view model reports a secret key, the automatic biometric prompt is never set
        // up; the button keeps the visibility set above.
        if (viewModel.hasSecretKey()) {
            return
        }
        // Once biometrics are reported as available, the prompt opens by itself and the button is
        // shown so the user can retry.
        viewModel.biometricAvailable.observe(this) { isBiometricAvailable ->
            if (isBiometricAvailable) {
                launchBiometricPrompt()
                binding.biometricButton.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        biometricExecutor.shutdown()
        binding.unbind()
    }

    /**
     * A successful result for request 100 that carries data hides the biometric button.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK
                && data != null) {
            binding.biometricButton.visibility = View.INVISIBLE
        }
    }

    /**
     * Back never finishes this activity. It sends the user to the home screen instead, so the lock
     * cannot be bypassed.
     */
    override fun onBackPressed() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun launchBiometricPrompt() {
        // Avoids attaching a prompt to an activity that is already closing.
        if (isFinishing) {
            return
        }
        // The authentication callbacks run on biometricExecutor, not the main thread, so
        // inputPasscode is called from there.
        val biometricPrompt = BiometricPrompt(
                this,
                biometricExecutor,
                object : BiometricPrompt.AuthenticationCallback() {

                    // Only success is overridden; errors and failed matches use the callback's
                    // empty defaults, so the user falls back to the keypad. The stored passcode is
                    // checked through the same path as typed input.
                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        val encryptedPrefs = encryptedSharedPreferencesFactory.getPreferences()
                        val passcode = encryptedPrefs.getString("lock.passcode", "")
                        if (passcode != null) {
                            viewModel.inputPasscode(passcode)
                        }
                    }
                })

        // Only strong biometrics are allowed and there is no device-credential fallback, so the
        // library requires negative button text. Confirmation is off, so passive biometrics unlock
        // without an extra tap.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(StringResourceIds.biometricPromptTitle))
                .setSubtitle(getString(StringResourceIds.biometricPromptSubtitle))
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setNegativeButtonText(getString(StringResourceIds.biometricPromptNegative))
                .build()

        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * The quantity picks the plural form, and the same number is formatted into it; for example, 2
     * remaining selects the form for two with 2 inserted. The dots shake and flip and the keyboard
     * is re-enabled for another try.
     */
    private fun updateAttemptsUi(leftAttempts: Int) {
        binding.information.text =
                resources.getQuantityString(PluralResourceIds.attemptsLeft, leftAttempts, leftAttempts)
        binding.information.visibility = View.VISIBLE
        binding.forgotPasscode.visibility = View.VISIBLE
        binding.passcodeLeaves.setAnimationMode(PasscodeLockLeavesView.AnimationMode.ShakeAndFlip)
        binding.keyboard.isEnabled = true
    }

    /**
     * The dialog cannot be cancelled, so logging out is the only way forward.
     */
    private fun showForgotPasscodeDialog() {
        binding.information.visibility = View.INVISIBLE
        binding.forgotPasscode.visibility = View.INVISIBLE
        AlertDialog.Builder(this)
                .setTitle(StringResourceIds.tooManyAttemptsTitle)
                .setMessage(StringResourceIds.tooManyAttemptsMessage)
                .setPositiveButton(StringResourceIds.tooManyAttemptsConfirm) { _, _ ->
                    guestSession.logout(LogoutType.Logout)
                }
                .setCancelable(false)
                .create()
                .show()
    }

    /**
     * Ties later analytics events to the unlocked user's uid.
     */
    private fun trackUser(uid: String) {
        analytics.setUserId(uid)
    }

    companion object
}
