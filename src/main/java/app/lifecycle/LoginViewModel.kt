/*
 * Holds the login screen's form state as LiveData and runs login, registration and password-reset
 * requests. Email and password inputs feed validity mediators, which in turn feed the two
 * button-enabled flags, so a keystroke flows from input to validator to enabled state. Each
 * request reads the current inputs, wraps one command call in a flow launched in viewModelScope,
 * and reports through requestSuccess, which all three requests share, plus its own result event.
 * Requests launched this way are cancelled when the ViewModel is cleared.
 */
package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.auth.AuthCommand
import app.auth.LoginResult
import app.auth.PasswordResetRepository
import app.auth.ResetPasswordResult
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import validation.InputValidator
import validation.ValidationResult

class LoginViewModel(
    private val validator: InputValidator,
    private val loginCommand: AuthCommand, private val resetGuestPasswordCommand: PasswordResetRepository
) : ViewModel() {

    val email = MutableLiveData<String>()
    /**
     * The result is posted rather than set, so observers receive it on a later main-thread pass,
     * not within the same email change. For example, typing sets email, then this mediator runs
     * validateEmail and posts the result.
     */
    val emailValidity =
        MediatorLiveData<ValidationResult>().apply { addSource(email) { postValue(validator.validateEmail(it)) } }
    val password = MutableLiveData<String>()
    val passwordValidity =
        MediatorLiveData<ValidationResult>().apply { addSource(password) { postValue(validator.validatePassword(it)) } }
    val termsAccepted = MutableLiveData<Boolean>()

    // Enabled only when both inputs are valid and the terms check box is ticked
    val registerEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Starting at false keeps the button disabled before any input, and it means the null
        // check on value below never blocks an update.
        value = false
        // Runs on every source change; until email validity, password validity and termsAccepted
        // have each emitted once, the value stays at its initial false.
        val update = {
            val isEnabled = value
            val emailIsValid = emailValidity.value
            val passwordIsValid = passwordValidity.value
            val isTermsAccepted = termsAccepted.value
            if (isEnabled != null && emailIsValid != null && passwordIsValid != null && isTermsAccepted != null) {
                value =
                    emailIsValid is ValidationResult.Valid && passwordIsValid is ValidationResult.Valid && isTermsAccepted
            }
        }
        // Each of the three sources triggers the same recomputation, and distinctUntilChanged
        // below drops repeated equal results, so observers see only real toggles.
        listOf(emailValidity, passwordValidity, termsAccepted).forEach { addSource(it) { update() } }
    }.distinctUntilChanged()

    /**
     * Follows the same pattern as registerEnabled but without the terms flag, and becomes true
     * only once both validity results exist and are Valid.
     */
    val loginEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        value = false
        val update = {
            val isEnabled = value
            val emailIsValid = emailValidity.value
            val passwordIsValid = passwordValidity.value
            if (isEnabled != null && emailIsValid != null && passwordIsValid != null) {
                value = emailIsValid is ValidationResult.Valid && passwordIsValid is ValidationResult.Valid
            }
        }
        listOf(emailValidity, passwordValidity).forEach { addSource(it) { update() } }
    }.distinctUntilChanged()

    val requestSuccess = SingleLiveEvent<Boolean>()

    val registerResult = SingleLiveEvent<LoginResult>()
    val loginResult = SingleLiveEvent<LoginResult>()
    val resetResult = SingleLiveEvent<ResetPasswordResult>()

    /**
     * Does nothing unless both email and password hold a value, and a blank string still passes
     * because only null is checked. onStart posts true before the command runs, and an exception
     * from the command posts false instead of a result.
     */
    fun login() {
        (email.value to password.value).takeIf { it.first != null && it.second != null }?.let {
            flow { emit(loginCommand.login(it.first!!, it.second!!)) }
                .onStart { requestSuccess.postValue(true) }
                .catch { requestSuccess.postValue(false) }
                .onEach { loginResult.value = it }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Needs only the email, and with no email value the call does nothing.
     */
    fun resetPassword() {
        email.value?.let {
            flow { emit(resetGuestPasswordCommand.resetPassword(it)) }
                .onStart { requestSuccess.postValue(true) }
                .catch { requestSuccess.postValue(false) }
                .onEach { resetResult.value = it }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Follows the same flow as login but calls register and delivers the result to registerResult.
     */
    fun register() {
        (email.value to password.value).takeIf { it.first != null && it.second != null }?.let {
            flow { emit(loginCommand.register(it.first!!, it.second!!)) }
                .onStart { requestSuccess.postValue(true) }
                .catch { requestSuccess.postValue(false) }
                .onEach { registerResult.value = it }
                .launchIn(viewModelScope)
        }
    }
}
