/*
 * Login screen that checks the email and password through LoginViewModel, asks the user to accept
 * the terms of service, and only then sends the login request. The view model is linked to this
 * activity as a LoginView, which gives it text-change streams and methods to show and hide field
 * errors. A successful login copies the returned guest into a GuestRecord, stores its uid in the
 * guest session and opens HomeNavigator through the success dialog. SSL pinning failures go to the
 * fatal handler; other failures are logged and shown in an alert. Password reset uses the same
 * request pattern but sends only the email.
 */
package jp.ralralia.ralralia.view.setup

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo
import jp.ralralia.core.interfaces.SessionAware
import jp.ralralia.core.legacy.BaseActivity
import jp.ralralia.core.session.FatalConnectionIssueHandler
import jp.ralralia.core.session.GuestSession
import jp.ralralia.core.session.GuestSessionInfo
import jp.ralralia.core.session.SessionErrorType
import jp.ralralia.database.model.GuestRecord
import jp.ralralia.ralralia.R
import jp.ralralia.ralralia.databinding.LoginActivityBinding
import jp.ralralia.ralralia.util.hint.HintProvider
import jp.ralralia.network.client.JSON
import jp.ralralia.onboarding.login.InvalidEmailResult
import jp.ralralia.onboarding.login.LoginCancelled
import jp.ralralia.onboarding.login.LoginResult
import jp.ralralia.onboarding.login.LoginSuccess
import jp.ralralia.onboarding.login.LoginView
import jp.ralralia.onboarding.login.LoginViewModel
import jp.ralralia.onboarding.login.PasswordResetCancelled
import jp.ralralia.onboarding.login.PasswordResetResult
import jp.ralralia.onboarding.login.PasswordResetSucceeded
import jp.ralralia.core.TosProvider
import retrofit2.HttpException
import java.util.Locale
import javax.inject.Inject
import javax.net.ssl.SSLPeerUnverifiedException

class MTLoginActivity : BaseActivity(), LoginView, SessionAware {
    /**
     * Wraps any login error so it is reported under this type while keeping the original message
     * and cause.
     */
    class LoginException(cause: Throwable) : Exception(cause.message, cause)
    /**
     * The framework may recreate this fragment, so it takes no constructor arguments and reaches
     * its host by casting requireActivity(); hosting it in any other activity would throw
     * ClassCastException when the user agrees.
     */
    class TosAcceptanceDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Agree starts login2 with the fields' current text; cancel only dismisses, so no
            // request is sent.
            return AlertDialog.Builder(requireActivity())
                    .setTitle(R.string.tos_acceptance_alert_title)
                    .setMessage(R.string.tos_acceptance_alert_message)
                    .setPositiveButton(R.string.tos_acceptance_alert_agree) { _, _ ->
                        (requireActivity() as MTLoginActivity).login2()
                        dismiss()
                    }
                    .setNegativeButton(R.string.common_cancel) { _, _ -> dismiss() }
                    .create()
        }
    }

    @Inject lateinit var viewModel: LoginViewModel
    /**
     * Not injected: onCreate builds it from this activity and binds it to the email field, so it
     * must not be used before then.
     */
    lateinit var hintProvider: HintProvider
    @Inject lateinit var tosProvider: TosProvider
    @Inject lateinit var fatalConnectionIssueHandler: FatalConnectionIssueHandler
    @Inject lateinit var json: JSON
    @Inject lateinit var guestSession: GuestSession

    /**
     * Set in onCreate; every view accessor below depends on it.
     */
    lateinit var binding: LoginActivityBinding

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login)
        hintProvider = HintProvider(this)
        hintProvider.setUp(binding.email)
        setUpToolbar()
        val actionBar = supportActionBar!!
        actionBar.v(false)
        // When the password field gains focus, the scroll is posted rather than run at once, so it
        // runs after the focus change has been handled.
        binding.password.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.scrollView.post(FocusScrollAction(this@MTLoginActivity))
            }
        }

        binding.loginButton.setOnClickListener { attemptLogin() }

        binding.forgotPassword.setOnClickListener { resetPassword() }
        binding.tosLink.setOnClickListener { openUrl(tosProvider.getUrl(Locale.getDefault())) }

        // Attach the view to its view model
        viewModel.attach(this).addTo(disposables)

        // If an email and password are passed in an intent, fill in those fields.
        if (intent.getStringExtra("email") != null && intent.getStringExtra("password") != null) {
            // Both extras must be present; if only one is there, neither field is filled.
            binding.email.setText(intent.getStringExtra("email"))
            binding.password.setText(intent.getStringExtra("password"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.e()
    }

    override fun onResume() {
        super.onResume()

        // If we were forced to log out, inform the user via an alert dialog
        if (intent.getBooleanExtra("EXTRA_SHOW_FORCED_LOGOUT_MESSAGE", false)) {
            AlertDialog.Builder(this)
                    .setPositiveButton(R.string.common_ok, null)
                    .setCancelable(true)
                    .setTitle(R.string.error_alert_common_title)
                    .setMessage(R.string.error_forced_logout_body)
                    .create()
                    .show()
            // The activity keeps its intent across resumes, so removing the extra stops the dialog
            // from reappearing each time the screen comes back to the foreground.
            intent.removeExtra("EXTRA_SHOW_FORCED_LOGOUT_MESSAGE")
        }
    }
    // endregion


    // region User actions
    private fun attemptLogin() {
        hideKeyboard()
        // A request starts only after the input passes validation and the user agrees in the terms
        // dialog.
        if (viewModel.validateInput(this, binding.email.text.toString(), binding.password.text.toString())) {
            TosAcceptanceDialog().show(supportFragmentManager, TosAcceptanceDialog::class.java.canonicalName)
        }
    }

    /**
     * Called from the terms dialog. It reads email and password at call time, so edits made while
     * the dialog was open are used.
     */
    fun login2() {
        tracker.b(l.a.a.p_2.d)

        val disposable = viewModel.login(binding.email.text.toString(), binding.password.text.toString())
                .F(j.b.i0.i_2.c())
                .x(AndroidSchedulers.mainThread())
                .doOnSubscribe { dialogs().showProgress(R.string.progress_logging_in) }
                .i { dialogs().hideProgress() }
                .subscribe(object : Consumer<LoginResult> {
                    override fun accept(result: LoginResult) {
                        // A cancelled result returns without any session change; only LoginSuccess
                        // stores a session.
                        when (result) {
                            is LoginCancelled -> onRequestCancelled()
                            is LoginSuccess -> {
                                val loginInfo = result.loginInfo
                                // The guest from the response is copied into a new GuestRecord,
                                // and its uid then keys both the stored session and the tracker's
                                // session key.
                                val guest = GuestRecord()
                                guest.copyFrom(loginInfo.guest)

                                // Store session information
                                guestSession.store(GuestSessionInfo(guest.uid))
                                tracker.e(guest.uid, SessionKeyFactory.create(guest, this@MTLoginActivity))
                                tracker.b(l.a.a.l_2.d)
                                // Progress is hidden before the success dialog opens, so the two
                                // never show together.
                                dialogs().hideProgress()
                                dialogs().showSuccess(null, HomeNavigator(this@MTLoginActivity, guest, loginInfo))
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // A failed certificate pin goes to the fatal handler instead of the normal
                        // error alert.
                        if (throwable is SSLPeerUnverifiedException) {
                            fatalConnectionIssueHandler.handle(SessionErrorType.FailedSSLPinningVerification)
                        } else {
                            // Every other error, including a 401, ends in the same invalid-login
                            // alert; only the logging step treats a 401 differently.
                            this@MTLoginActivity.logLoginError(throwable)
                            dialogs().hideProgress()
                            showAlert(R.string.login_invalid_error_title, R.string.login_invalid_error_message, null)
                        }
                    }
                })

        disposable.addTo(disposables)
    }

    fun logLoginError(error: Throwable) {
        // Other HTTP codes and every non-HTTP error are wrapped in LoginException and reported
        // with the original message.
        if (error is HttpException && error.code() == 401) {
            // A 401 response is a failed login and is not logged
        } else {
            q.a.c.f(LoginException(error), "Error Logging In: %s", error.message)
        }
    }

    fun resetPassword() {
        hideKeyboard()
        // Only the email is sent. An address the view model rejects comes back as an
        // InvalidEmailResult, not as an error.
        val disposable = viewModel.resetPassword(binding.email.text.toString())
                .F(j.b.i0.i_2.c())
                .x(AndroidSchedulers.mainThread())
                .doOnSubscribe { dialogs().showProgress(R.string.progress_resetting_password) }
                .i { dialogs().hideProgress() }
                .subscribe(object : Consumer<PasswordResetResult> {
                    override fun accept(result: PasswordResetResult) {
                        when (result) {
                            is PasswordResetSucceeded -> showMessage(R.string.password_reset_successful_title, R.string.password_reset_successful_message)
                            is InvalidEmailResult -> showMessage(R.string.error_alert_common_title, R.string.error_field_invalid_email)
                            is PasswordResetCancelled -> onRequestCancelled()
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(throwable: Throwable) {
                        // Errors go through logLoginError as in login, so a 401 here is also left
                        // unlogged.
                        if (throwable is SSLPeerUnverifiedException) {
                            fatalConnectionIssueHandler.handle(SessionErrorType.FailedSSLPinningVerification)
                        } else {
                            this@MTLoginActivity.logLoginError(throwable)
                            dialogs().hideProgress()
                            this@MTLoginActivity.showMessage(R.string.password_reset_error_title, 0)
                        }
                    }
                })

        disposable.addTo(disposables)
    }
    // endregion


    // region LoginView implementation
    override fun getEmailChanges(): Observable<CharSequence> {
        // RxBinding's textChanges emits the current text when subscribed; skip(1) drops that
        // value, so only edits reach the view model.
        return binding.email.textChanges().skip(1)
    }

    override fun showEmailError(error: String) {
        binding.emailError.text = error
        binding.emailError.visibility = View.VISIBLE
    }

    override fun hideEmailError() {
        // INVISIBLE rather than GONE keeps the error's space, so the layout does not shift when
        // errors appear and disappear.
        binding.emailError.visibility = View.INVISIBLE
    }

    override fun getPasswordChanges(): Observable<CharSequence> {
        return binding.password.textChanges().skip(1)
    }

    override fun showPasswordError(error: String) {
        // Sets only the end drawable as an error marker; clearPasswordError zeroes all four slots,
        // which also removes any other compound drawable.
        binding.password.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.credential_add_field_ng, 0)
        binding.passwordError.text = error
        binding.passwordError.visibility = View.VISIBLE
    }

    override fun clearPasswordError() {
        binding.passwordError.visibility = View.INVISIBLE
        binding.password.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }
    // endregion


    // region Hint provider callback
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no data there is nothing to read, and this returns before either branch, so no
        // failure is logged.
        if (data == null) {
            return
        }
        // Only request code 100 with RESULT_OK fills the email field; any other combination that
        // still carries data is logged as a failed hint read.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            hintProvider.onHintResult(data, binding.email)
        } else {
            q.a.c.d("Hint Read: Failed getting email hint.")
        }
    }
    // endregion


    // region BaseActivity implementation
    override fun hasUpButton(): Boolean {
        return false
    }
    // endregion
}
