/*
 * Runs the sign-up screen: it collects an email and password, shows the field errors the view
 * model pushes through the RegistrationView callbacks, and submits the registration. onResume
 * binds the view model into a CompositeDisposable, and onPause clears it, so the bindings live
 * only while the screen is in the foreground. submitRegistration validates the input and calls
 * register on an IO thread. Back on the main thread it branches on the result type: email
 * verification, an existing-account dialog, or starting a session, saving the guest and
 * relaunching the app with login extras. SignUpErrorDialog offers to carry the typed credentials
 * over to the login screen.
 */
package jp.ralralia.ralralia.view.setup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.net.ssl.SSLPeerUnverifiedException
import jp.ralralia.core.TosProvider
import jp.ralralia.core.interfaces.SessionAware
import jp.ralralia.core.legacy.BaseActivity
import jp.ralralia.core.legacy.GsonHolder
import jp.ralralia.core.session.ConnectionIssue
import jp.ralralia.core.session.FatalConnectionIssueHandler
import jp.ralralia.core.session.GuestSession
import jp.ralralia.core.session.GuestSessionInfo
import jp.ralralia.database.model.GuestRecord
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.ActivityRegistrationBinding
import jp.ralralia.ralralia.helper.credentials.HintProvider
import jp.ralralia.network.client.GuestRegion
import jp.ralralia.network.client.JSON
import jp.ralralia.onboarding.OnboardingHostActivity
import jp.ralralia.onboarding.register.AccountAlreadyExists
import jp.ralralia.onboarding.register.EmailVerificationRequired
import jp.ralralia.onboarding.register.RegistrationRequest
import jp.ralralia.onboarding.register.RegistrationView
import jp.ralralia.onboarding.register.RegistrationViewModel
import jp.ralralia.onboarding.register.SuccessfullyAuthenticated
import jp.ralralia.onboarding.tracking.GuestErrorTracking

/**
 * The public lateinit properties below are not assigned in this class, so they must be set before
 * onResume or submitRegistration runs; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
class MTRegistrationActivity : BaseActivity(), RegistrationView, SessionAware {
    lateinit private var binding: ActivityRegistrationBinding
    /**
     * Read from the "ServerRegion" intent extra in onCreate; if the extra is absent, the cast of
     * null to a non-null GuestRegion throws.
     */
    lateinit private var selectedRegion: GuestRegion
    lateinit private var hintProvider: HintProvider
    lateinit var enableGuestErrorTracking: GuestErrorTracking
    lateinit var guestSession: GuestSession
    lateinit var viewModel: RegistrationViewModel
    lateinit var tosProvider: TosProvider
    lateinit var fatalConnectionIssueHandler: FatalConnectionIssueHandler
    lateinit var json: JSON

    override fun showEmailError(error: String) {
        binding.emailError.text = error
        binding.emailError.visibility = View.VISIBLE
    }

    override fun showPasswordError(error: String) {
        // The right-hand drawable marks the field as invalid, and clearPasswordError removes it
        // again by passing all zeros.
        binding.password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.credential_add_field_ng, 0)
        binding.passwordError.text = error
        binding.passwordError.visibility = View.VISIBLE
    }

    override fun clearEmailError() {
        // INVISIBLE rather than GONE keeps the error row's space, so the form does not shift as
        // errors come and go.
        binding.emailError.visibility = View.INVISIBLE
    }

    override fun clearPasswordError() {
        binding.passwordError.visibility = View.INVISIBLE
        binding.password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    override fun emailChanges(): Observable<CharSequence> {
        // textChanges emits the current text as soon as it is subscribed, and skip(1) drops that
        // first value so only user edits reach the view model.
        return binding.email.textChanges().skip(1)
    }

    override fun passwordChanges(): Observable<CharSequence> {
        return binding.password.textChanges().skip(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        data?.let {
            // A null result intent is ignored silently; only request code 100 with RESULT_OK fills
            // the email field, and any other result with data is logged as a failure.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                hintProvider.onHintResult(it, binding.email)
            } else {
                q.a.c.d("Hint Read: Failed getting email hint.")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_registration)
        selectedRegion = intent.getSerializableExtra("ServerRegion") as GuestRegion
        hintProvider = HintProvider(this)
        // The hint is requested during creation, so its result can arrive through onActivityResult
        // before the user has typed anything.
        hintProvider.requestHint(binding.email)

        setupViews()

        // The up arrow is hidden, consistent with isNavigationEnabled returning false.
        supportActionBar!!.setDisplayHomeAsUpEnabled(false)

        binding.password.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // post defers the scroll until the focus change has been processed, which brings
                // the password field and the controls below it into view.
                binding.scrollView.post { binding.scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }

        binding.submitButton.setOnClickListener { submitRegistration() }

        binding.termsLink.setOnClickListener {
            navigateToUrl(tosProvider.termsUrl(selectedRegion))
        }

        val alertText = getString(R.string.tos_acceptance_alert_title)
        val linkText = getString(R.string.tos_acceptance_link_target)
        // The link goes in front of the remaining text only when the alert text starts with it
        val linkAtStart = alertText.indexOf(linkText) == 0

        // The builder ends up as the link text followed by the rest when the alert starts with the
        // link, for example "Terms" + " apply"; otherwise the remaining text comes first and the
        // link is appended after it.
        val spannableString = SpannableStringBuilder()
        if (!linkAtStart) {
            spannableString.append(alertText.replace(linkText, ""))
        }
        val spannable = spannableString.append(getString(R.string.tos_acceptance_link_target))
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                navigateToUrl(tosProvider.tosAcceptanceUrl(selectedRegion))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                // Styles the link green and without an underline, overriding the default link
                // appearance.
                textPaint.color = getColor(R.color.bg_mtgreen)
                textPaint.isUnderlineText = false
            }
        }, alertText.indexOf(linkText), alertText.indexOf(linkText) + linkText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (linkAtStart) {
            spannableString.append(alertText.replace(linkText, ""))
        }

        binding.tosLink.text = spannableString
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        binding.tosLink.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_registration, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The settings item switches to the login screen and finishes this one, so Back does not
        // return to registration.
        if (id == R.id.action_settings) {
            startActivity(Intent(this, MTLoginActivity::class.java))
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override val isNavigationEnabled: Boolean
        get() = false

    /**
     * This container is shared by the view-model binding and the registration request, so clearing
     * it in onPause also disposes an in-flight registration; clear(), unlike dispose(), leaves it
     * reusable for the next onResume.
     */
    private val disposables = CompositeDisposable()

    override fun onPause() {
        super.onPause()

        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // The view model is bound again on every resume because onPause disposed the previous
        // binding.
        viewModel.bind(this).addTo(disposables)
    }

    @SuppressLint()
    fun submitRegistration() {
        hideKeyboard()
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        // Validation also takes the terms checkbox state; when it fails, no request is sent.
        if (!viewModel.validate(this, email, password, binding.tosAcceptance.isChecked)) {
            return
        }

        val registrationRequest = RegistrationRequest(selectedRegion.name, selectedRegion.currency)

        // The network call runs on the IO scheduler and results arrive on the main thread;
        // doFinally dismisses the progress indicator on success, on error and on disposal.
        viewModel.register(email, password, registrationRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe { disposable ->
            progressIndicator.show(R.string.progress_signing_up)
        }.doFinally {
            progressIndicator.dismiss()
        }.subscribe({ result ->
            if (result is EmailVerificationRequired) {
                showEmailVerification()
            } else if (result is AccountAlreadyExists) {
                SignUpErrorDialog.newInstance(email, password)
                                 .show(supportFragmentManager, SignUpErrorDialog::class.java.canonicalName)
            } else {
                val authenticationResult = (result as SuccessfullyAuthenticated).loginInfo
                // The !! makes a missing guest throw here, before tracking or the session start.
                enableGuestErrorTracking.enableFor(authenticationResult.guest!!.uid)

                val guestRecord = GuestRecord()
                guestRecord.updateFrom(authenticationResult.guest)
                // The session is keyed by the uid copied into the record from the authentication
                // result.
                guestSession.start(GuestSessionInfo(guestRecord.uid))

                // The token is serialized with the injected JSON's Gson, while the guest record
                // uses GsonHolder's instance.
                val tokenJson = json.gson.toJson(authenticationResult.oAuthResult)
                val guestJson = GsonHolder.gson().toJson(guestRecord)
                analytics.c(guestRecord.uid, GuestTraits.create(guestRecord, this))
                analytics.b(l.a.a.k_2.d)
                analytics.b(l.a.a.e0.d)
                saveGuest(guestRecord)

                // The app's own launcher intent carries the login extras into
                // OnboardingHostActivity's flow, and finishAffinity removes this task's activities
                // beneath it.
                var launchIntent = packageManager.getLaunchIntentForPackage(packageName)
                if (launchIntent != null) {
                    launchIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                    OnboardingHostActivity.putLoginExtras(launchIntent, this, guestJson, tokenJson)
                }
                startActivity(launchIntent)
                finishAffinity()
            }
        }) { e ->
            if (e is SSLPeerUnverifiedException) {
                fatalConnectionIssueHandler.handle(ConnectionIssue.FailedSSLPinningVerification)
            } else {
                q.a.c.n(e)

                progressIndicator.dismiss()
                SignUpErrorDialog.newInstance(email, password)
                                 .show(supportFragmentManager, "ErrorDialog")
            }
        }.addTo(disposables)
    }

    /**
     * The dialog offers to sign in instead, taking the credentials the user entered during
     * registration.
     */
    class SignUpErrorDialog : DialogFragment() {
        companion object {
            /**
             * The credentials are stored in the arguments Bundle, so they survive the system
             * recreating the fragment.
             */
            fun newInstance(email: String, password: String): SignUpErrorDialog {
                val dialog = SignUpErrorDialog()
                val args = Bundle()
                args.putString("email", email)
                args.putString("password", password)
                dialog.arguments = args
                return dialog
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return AlertDialog.Builder(requireActivity())
                    .setMessage(getString(R.string.sign_up_general_error))
                    .setTitle(getString(R.string.common_error_title))
                    .setPositiveButton(getString(R.string.action_sign_in_short)) { dialog, which ->
                        val intent = Intent(context, MTLoginActivity::class.java)
                        // NO_HISTORY keeps the login activity out of the back stack once the user
                        // leaves it.
                        intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        intent.putExtra("email", requireArguments().getString("email"))
                        intent.putExtra("password", requireArguments().getString("password"))
                        requireActivity().startActivity(intent)
                        dismiss()
                        // Finishing the hosting activity means Back from login does not return to
                        // registration.
                        requireActivity().finish()
                    }.setNegativeButton(getString(R.string.common_cancel)) { dialog, which -> dismiss() }
                    .create()
        }
    }
}
