/*
 * Checks a three-field password change form live and submits it to the server. RxBinding text
 * streams for the current, new and confirm fields are mapped to error resource ids (0 means valid)
 * or, for confirm, a match flag. Each result drives its field's error display, and all three
 * combine to enable the submit button. Submitting reads the signed-in guest's email, sends a
 * GuestUpdateInput, shows a loading overlay and closes the activity after either a success message
 * or an error alert.
 */
package jp.ralralia.setting

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.resources3.DrawableResourceIds
import app.resources3.ResourceIds
import app.resources3.ResourceIds2
import app.settings.LayoutIds
import ui.databinding.ErrorFieldsFormBinding
import utils.ActivityStyleUtils
import com.jakewharton.rxbinding4.widget.afterTextChangeEvents
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.util.ext.CurrencyFormats
import logging.Logger as Logger2
import jp.ralralia.network.client.RalraliaApi
import app.account.store.GuestQueries
import jp.ralralia.network.client.model.GuestUpdateInput
import com.jakewharton.rxbinding4.widget.TextViewAfterTextChangeEvent as TextChangeEvent
import retrofit2.Response
import io.reactivex.rxjava3.core.Observable as Observable2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction as BiFunctionCompat
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3 as TriFunction

class MTChangePasswordActivity : ChangePasswordBaseActivity() {

    private lateinit var binding: ErrorFieldsFormBinding
    /**
     * Holds only the form-validation subscriptions, which are cleared in onDestroy.
     */
    private val disposables3 = CompositeDisposable()

    lateinit var api: RalraliaApi

    lateinit var guestRepository: GuestQueries

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DataBindingUtil.setContentView(this, LayoutIds.activityChangePassword)
        this.binding.appBarBinding.toolbar.setTitle(ResourceIds2.changePasswordTitle)
        setSupportActionBar(this.binding.appBarBinding.toolbar)

        this.window.setStatusBarColor(getColor(ResourceIds.statusBarColor))
        ActivityStyleUtils.applyDrawable(this, DrawableResourceIds.changePasswordDrawable)

        this.binding.submitButton.setOnClickListener { submitPasswordChange() }

        // afterTextChangeEvents emits the field's current state on subscribe. skip(1) drops it so
        // no error appears before the user types.
        val currentPasswordObservable = this.binding.currentPassword.afterTextChangeEvents()
            .skip(1L)
            .map(CurrentPasswordTextMapper)
        val currentPasswordError = currentPasswordObservable
            .map(CurrentPasswordStrengthMapper)
            .share()

        // Shared because both the error mapping and the confirm match check subscribe to it;
        // without share each would attach its own text listener.
        val newPasswordObservable = this.binding.newPassword.afterTextChangeEvents()
            .skip(1L)
            .map(NewPasswordTextMapper)
            .share()
        val newPasswordError = newPasswordObservable
            .map(NewPasswordStrengthMapper)
            .share()

        val confirmPasswordObservable = this.binding.confirmPassword.afterTextChangeEvents()
            .skip(1L)
            .map(ConfirmPasswordTextMapper)
        // Emits true when the texts match, despite the name. combineLatest stays silent until both
        // the new and confirm fields have been edited at least once.
        val confirmPasswordError = Observable2.combineLatest(newPasswordObservable, confirmPasswordObservable, PasswordMatchChecker)
            .share()

        run {
            val subscription = currentPasswordError
                .distinctUntilChanged()
                .subscribe(Consumer { resourceId ->
                    this.applyFieldError(this.binding.currentPassword, this.binding.currentPasswordError, resourceId)
                })
            this.disposables3.add(subscription)
        }
        run {
            val subscription = newPasswordError
                .distinctUntilChanged()
                .subscribe(Consumer { resourceId ->
                    this.applyFieldError(this.binding.newPassword, this.binding.newPasswordError, resourceId)
                })
            this.disposables3.add(subscription)
        }
        run {
            val subscription = confirmPasswordError
                .distinctUntilChanged()
                .subscribe(Consumer { valid ->
                    val resourceId = if (valid) {
                        // 0 is the "no error" sentinel understood by applyFieldError.
                        0
                    } else {
                        ResourceIds2.passwordMismatch
                    }
                    this.applyFieldError(this.binding.confirmPassword, this.binding.confirmPasswordError, resourceId)
                })
            this.disposables3.add(subscription)
        }
        run {
            // No value is emitted until all three fields have each been edited, so until then the
            // button keeps its state from the layout. For example, editing only the current
            // password never toggles it.
            val subscription = Observable2.combineLatest(currentPasswordError, newPasswordError, confirmPasswordError, FormValidityCombiner)
                .distinctUntilChanged()
                .subscribe(Consumer { formValid: Boolean ->
                    this.binding.submitButton.setEnabled(formValid)
                })
            this.disposables3.add(subscription)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.disposables3.clear()
    }

    private fun submitPasswordChange() {
        this.hideKeyboard()

        if (!networkMonitor.isNetworkAvailable()) {
            showDefaultAlert()
            return
        }

        // Falls back to an empty email when no current guest is stored. The value is sent as-is.
        val email = guestRepository.currentGuest()?.emailAddress ?: ""
        val currentPassword = this.binding.currentPassword.text.toString()
        val newPassword = this.binding.newPassword.text.toString()
        val confirmedPassword = this.binding.confirmPassword.text.toString()

        updatePassword(
            email = email,
            currentPassword = currentPassword,
            newPassword = newPassword,
            confirmedPassword = confirmedPassword
        )
    }

    /**
     * A resourceId of 0 clears the error. INVISIBLE rather than GONE keeps the label's space, so
     * the form does not shift when errors come and go.
     */
    private fun applyFieldError(editView: EditText, labelView: TextView, resourceId: Int) {
        if (resourceId != 0) {
            editView.setError(this.getString(resourceId))
            labelView.setText(resourceId)
            labelView.setVisibility(View.VISIBLE)
        } else {
            editView.setError(null)
            labelView.setVisibility(View.INVISIBLE)
        }
        editView.invalidate()
        labelView.invalidate()
    }

    private fun updatePassword(
        email: String,
        currentPassword: String,
        newPassword: String,
        confirmedPassword: String
    ) {
        val guestInput = GuestUpdateInput(email, currentPassword, newPassword, confirmedPassword)

        // ResponseErrorChecker turns HTTP error codes into exceptions, so server errors and
        // transport failures both reach the same error consumer.
        val source = this.api.client
            .updateGuest(guestInput)
            .map(ResponseErrorChecker)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(Consumer {
                this.showLoadingOverlay().showProgressResource(ResourceIds2.updatingPassword)
            })
            .subscribe(
                Consumer { response ->
                    this.showLoadingOverlay().showMessageResource(ResourceIds2.passwordUpdated) {
                        // The activity closes only after the user dismisses the success message.
                        this.finish()
                    }
                },
                Consumer { throwable ->
                    Logger2.e(throwable, "Failed to update password")
                    this.showLoadingOverlay().hide()
                    this.showAlert(
                        ResourceIds2.updateErrorTitle,
                        ResourceIds2.updateErrorMessage,
                        DialogInterface.OnClickListener { _, _ ->
                            this.finish()
                        }
                    )
                }
            )

        // This request goes into the inherited disposables, not disposables3, so onDestroy here
        // does not clear it.
        this.disposables.add(source)
    }

    /**
     * Maps the current password to the string resource of its validation error, or 0 when it is valid.
     */
    private object CurrentPasswordStrengthMapper : Function<String, Int> {
        override fun apply(t: String): Int {
            return getCurrentPasswordError(it = t)
        }

        /**
         * Order matters because the length checks run first. Empty text gives passwordRequired,
         * "abc" gives passwordTooShort, and only text of 6 or more characters reaches the
         * character checks, either of which yields passwordInvalid.
         */
        fun getCurrentPasswordError(it: String): Int {
            val resourceId = when {
                it.length == 0 -> ResourceIds2.passwordRequired
                it.length < 6 -> ResourceIds2.passwordTooShort
                !CurrencyFormats.hasAllowedCharacters(it) -> ResourceIds2.passwordInvalid
                !CurrencyFormats.hasRequiredCharacters(it) -> ResourceIds2.passwordInvalid
                else -> 0
            }
            return resourceId
        }
    }

    /**
     * Maps the new password to the string resource of its validation error, or 0 when it is valid.
     */
    private object NewPasswordStrengthMapper : Function<String, Int> {
        override fun apply(t: String): Int {
            return getNewPasswordError(it = t)
        }

        /**
         * Uses the same rules and order as the current password: "" → passwordRequired, "abcde" →
         * passwordTooShort, and only 6+ character text that passes both character checks → 0.
         */
        fun getNewPasswordError(it: String): Int {
            val errorResourceId = when {
                it.length == 0 -> ResourceIds2.passwordRequired
                it.length < 6 -> ResourceIds2.passwordTooShort
                !CurrencyFormats.hasAllowedCharacters(it) -> ResourceIds2.passwordInvalid
                !CurrencyFormats.hasRequiredCharacters(it) -> ResourceIds2.passwordInvalid
                else -> 0
            }
            return errorResourceId
        }
    }

    /**
     * Returns the string of current password field.
     */
    private object CurrentPasswordTextMapper : Function<TextChangeEvent, String> {
        override fun apply(t: TextChangeEvent): String {
            return getCurrentPasswordText(password = t)
        }

        fun getCurrentPasswordText(password: TextChangeEvent): String {
            // Reads the whole field text at the time of the event, not just the changed part.
            return password.editable.toString()
        }
    }

    /**
     * Returns the string of new password field.
     */
    private object NewPasswordTextMapper : Function<TextChangeEvent, String> {
        override fun apply(t: TextChangeEvent): String {
            return getNewPasswordText(password = t)
        }

        fun getNewPasswordText(password: TextChangeEvent): String {
            return password.editable.toString()
        }
    }

    /**
     * Returns the string of confirm password field.
     */
    private object ConfirmPasswordTextMapper : Function<TextChangeEvent, String> {
        override fun apply(t: TextChangeEvent): String {
            return getConfirmPasswordText(password = t)
        }

        fun getConfirmPasswordText(password: TextChangeEvent): String {
            return password.editable.toString()
        }
    }

    /**
     * Returns whether new password and confirm password matches, or not.
     */
    private object PasswordMatchChecker : BiFunctionCompat<String, String, Boolean> {
        override fun apply(t: String, u: String): Boolean {
            return isMatching(password = t, confirmed = u)
        }

        /**
         * The comparison is exact and case-sensitive. Two empty strings count as matching, so the
         * confirm field shows no error while the new field still reports passwordRequired.
         */
        fun isMatching(password: String, confirmed: String): Boolean {
            return password == confirmed
        }
    }

    /**
     * Returns form is valid, or not.
     */
    private object FormValidityCombiner : TriFunction<Int, Int, Boolean, Boolean> {
        override fun apply(currentPasswordError: Int, newPasswordError: Int, passwordsMatch: Boolean): Boolean {
            return isFormValid(currentPasswordError, newPasswordError, passwordsMatch)
        }

        /**
         * All three must pass. For example, current 0, new passwordTooShort and match true gives
         * false, which disables submit.
         */
        fun isFormValid(currentPasswordError: Int, newPasswordError: Int, passwordsMatch: Boolean): Boolean {
            return currentPasswordError == 0 && newPasswordError == 0 && passwordsMatch
        }
    }

    /**
     * Checks response error and throws exception if needed.
     */
    private object ResponseErrorChecker : Function<Response<*>, Response<*>> {
        override fun apply(t: Response<*>): Response<*> {
            return checkResponse(response = t)
        }

        fun checkResponse(response: Response<*>): Response<*> {
            // Only 4xx and 5xx codes throw. For example, 401 goes to the error alert, while 2xx
            // and 3xx pass through as success.
            if (response.code() >= 400) {
                throw RuntimeException("Server returns error.")
            }
            return response
        }
    }
}
