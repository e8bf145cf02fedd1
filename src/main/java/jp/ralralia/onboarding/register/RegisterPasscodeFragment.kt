/*
 * Drives the passcode registration screen: keypad taps go to RegisterPasscodeViewModel, and the
 * screen reacts to its state through invalidate and several selectSubscribe callbacks. A full
 * passcode triggers confirm, which leads to a register request whose Loading, Fail or Success
 * result controls the progress dialog, an error alert or the optional biometric dialog.
 * navigateAfterRegister is the shared exit: it finishes onboarding when a passcode already
 * existed, and otherwise starts the home flow. The hasExistingPasscode argument selects between
 * those two modes across the back action, the app bar and the exit.
 */
package jp.ralralia.onboarding.register

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import analytics.Analytics
import analytics.AnalyticsEvent
import androidx.appcompat.app.AlertDialog
import app.biometric.BiometricResult
import app.biometric.BiometricSupport
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.util.ext.showDialogSafely
import app.home.HomeNavigation
import javax.inject.Inject
import app.databinding2.PincodeBinding
import app.onboarding.PasscodeMatchResult
import app.onboarding.RegisterPhase
import app.lifecycle.AppBarHost
import app.lifecycle.LayoutIds
import app.lifecycle.PendingActions
import app.dialog.LoadingDialog
import resources.Strings
import app.security.LogoutHandler
import app.security.LogoutType
import app.config2.viewBinding

class RegisterPasscodeFragment :
    HiltRegisterLayoutFragment(LayoutIds.pincode),
    MvRxView {

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var homeNavigationController: HomeNavigation.HomeNavigationController

    @Inject
    lateinit var biometricSupport: BiometricSupport

    @Inject
    lateinit var authorizedSession: LogoutHandler

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    /**
     * Created in onCreate and cleared in onDestroy, so calls posted through it with ?. are
     * silently dropped once the fragment is destroyed.
     */
    private var mainHandler: Handler? = null

    private val viewModel: RegisterPasscodeViewModel by fragmentViewModel()
    private val mvRxArgs: RegisterPasscodeArgs by args()
    private val binding: PincodeBinding by viewBinding(PincodeBinding::bind)

    @Inject
    lateinit var viewModelFactory: RegisterPasscodeViewModel.Factory

    @Inject
    lateinit var onboardingNavController: AppBarHost

    @Inject
    lateinit var backPressedManager: PendingActions

    companion object {
        fun newInstance(registerArgs: RegisterPasscodeArgs): RegisterPasscodeFragment {
            val bundle = Bundle()
            // The "mavericks:arg" key is the one the args() delegate reads, so mvRxArgs resolves
            // only for fragments built through this factory.
            bundle.putParcelable("mavericks:arg", registerArgs)
            val fragment = RegisterPasscodeFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun invalidate() {
        // Mavericks calls this on state changes, and it redraws the indicator from the digits
        // entered so far.
        withState(viewModel) { state ->
            binding.leaves.setPasscode(state.currentPasscode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
        // The queued action finishes the activity when a passcode already exists; otherwise it
        // opens the launcher home screen, leaving the activity in place.
        backPressedManager.enqueue {
            if (mvRxArgs.hasExistingPasscode) {
                activity?.finish()
            } else {
                Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    startActivity(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler = null
    }

    override fun onStart() {
        super.onStart()
        if (mvRxArgs.hasExistingPasscode) {
            onboardingNavController.showTitle(getString(Strings.existingPasscodeTitle))
        } else {
            onboardingNavController.hideAppBar()

            // A guest id of 0 or an empty access token counts as missing session data, so the user
            // is logged out and then sent on through navigateAfterRegister.
            if (mvRxArgs.guest.id == 0.toLong() || mvRxArgs.token.accessToken.isEmpty()) {
                authorizedSession.logout(LogoutType.Logout) {
                    // The logout callback posts to the main thread before navigating; if the
                    // fragment was destroyed meanwhile, mainHandler is null and nothing happens.
                    mainHandler?.post { navigateAfterRegister() }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error line starts INVISIBLE rather than GONE, so showing it later does not shift the
        // layout.
        binding.information.visibility = View.INVISIBLE
        binding.biometricButton.visibility = View.GONE

        val keyboard = binding.keyboard

        keyboard.onDeleteClickListener = {
            viewModel.removeDigit()
        }

        keyboard.onDigitClickListener = { digit ->
            viewModel.appendDigit(digit)
        }

        val progressDialog = LoadingDialog.newInstance()

        viewModel.selectSubscribe(RegisterPasscodeState::error) { error ->
            if (error == PasscodeMatchResult.NotMatch) {
                binding.information.visibility = View.VISIBLE
                binding.leaves.setAnimationMode(PasscodeLockLeavesView.AnimationMode.ShakeAndFlip)
                binding.information.text = getString(Strings.passcodeNotMatch)
            } else {
                binding.information.visibility = View.INVISIBLE
                binding.information.text = ""
            }
        }

        viewModel.selectSubscribe(RegisterPasscodeState::status) { status ->
            when (status) {
                // Only Drafting and Confirming change the title; any other phase keeps the title
                // that is already shown.
                RegisterPhase.Drafting -> {
                    binding.title.text = getString(Strings.passcodeEnter)
                }

                RegisterPhase.Confirming -> {
                    binding.leaves.setAnimationMode(PasscodeLockLeavesView.AnimationMode.Flip)
                    binding.title.text = getString(Strings.passcodeConfirm)
                }

                else -> {}
            }
        }

        viewModel.selectSubscribe(RegisterPasscodeState::isFilled) {
            // Runs only when isFilled becomes true. For example, once the last digit is entered,
            // confirm runs 48 ms later on the main looper.
            if (it) {
                val handler = mainHandler
                if (handler != null) {
                    handler.postDelayed({ viewModel.confirm() }, 48L)
                } else {
                    // Without a handler, confirm runs at once, inside this state callback.
                    viewModel.confirm()
                }
            }
        }

        viewModel.selectSubscribe(RegisterPasscodeState::registerAsync) {
            // State can arrive while the fragment is detached, and the dialogs need an activity,
            // so such updates are skipped.
            val activity = activity ?: return@selectSubscribe
            when (it) {
                is Loading -> {
                    progressDialog.showDialogSafely(
                        activity.supportFragmentManager, "LOADING_DIALOG"
                    )
                }

                is Fail -> {
                    // The progress dialog is dismissed before the alert appears, and the user
                    // stays on this screen and can try again.
                    progressDialog.dismiss()
                    val errorAlert = AlertDialog.Builder(activity)
                        .setTitle(getString(Strings.errorTitle))
                        .setMessage(getString(Strings.passcodeRegisterFailed))
                        .setPositiveButton(getString(Strings.errorDismiss)) { dialogLayoutFragment, _ ->
                            dialogLayoutFragment.dismiss()
                        }
                        .create()
                    errorAlert.show()
                }

                is Success -> {
                    analytics.track(AnalyticsEvent.OnboardingPasscodeSet)

                    // The biometric check runs only after a successful registration. For
                    // Unavailable or Unenrolled the flow leaves this screen at once.
                    when (
                        val biometricResult = biometricSupport.check()
                    ) {
                        is BiometricResult.Unavailable,
                        is BiometricResult.Unenrolled -> {
                            navigateAfterRegister()
                        }

                        is BiometricResult.Available -> {
                            progressDialog.dismiss()
                            val dialog = RegisterPasscodeDialogFragment.newInstance()

                            // Navigation waits until the biometric dialog is dismissed, so the
                            // dialog finishes before the screen changes.
                            dialog.setOnDismissCallback {
                                navigateAfterRegister()
                            }
                            dialog.showDialogSafely(
                                activity.supportFragmentManager,
                                "FingerprintRegistrationDialogFragment"
                            )
                        }
                    }
                }

                is Uninitialized -> {
                }
            }
        }
    }

    /**
     * With no attached context, the new-passcode branch does nothing, so the user stays on this
     * screen.
     */
    protected fun navigateAfterRegister() {
        if (mvRxArgs.hasExistingPasscode) {
            onboardingNavController.finish()
        } else {
            context?.let {
                // The built home intent replaces the onboarding flow through startAndFinish.
                homeNavigationController.create(it).build().apply {
                    onboardingNavController.startAndFinish(this)
                }
            }
        }
    }
}
