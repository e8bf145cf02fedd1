/*
 * Holds the onboarding form fields as LiveData and runs the login, guest login and password reset
 * commands. Email and password edits are validated into the error mediators, which feed two
 * updater objects that compute the enabled flags. Each submit method reads the current fields,
 * returns early when a field it needs is null, and runs its command in a flow launched on
 * viewModelScope.
 */
package jp.ralralia.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import events.SingleLiveEvent
import validation.ValidationResult
import validation.Validator
import auth.LoginCommand
import auth.LoginResult
import auth.ResetGuestPasswordCommand
import auth.ResetPasswordResult

class OnboardingViewModel(
    private val validator: Validator,
    private val loginCommand: LoginCommand,
    private val resetGuestPasswordCommand: ResetGuestPasswordCommand
) : ViewModel() {

    val email = MutableLiveData<String>()
    val emailError = MediatorLiveData<ValidationResult>()

    val password = MutableLiveData<String>()
    val passwordError = MediatorLiveData<ValidationResult>()

    val submitting = MutableLiveData<Boolean>()

    val canLogin: LiveData<Boolean>
    val canResetPassword: LiveData<Boolean>

    val showLoading = SingleLiveEvent<Boolean>()
    val showError = SingleLiveEvent<LoginResult>()
    
    val loginEvent = SingleLiveEvent<LoginResult>()
    val resetPasswordEvent = SingleLiveEvent<ResetPasswordResult>()

    init {

        // The mediator is seeded with false because update writes nothing while the current value
        // is null, so without the seed canLogin would never be computed.
        val loginUpdater = LoginEnabledUpdater(
            MediatorLiveData<Boolean>().also { it.value = false },
            emailError,
            passwordError,
            submitting
        )

        val resetUpdater = ResetEnabledUpdater(
            MediatorLiveData<Boolean>().also { it.value = false },
            emailError,
            passwordError
        )

        // Each source change calls update, which rereads every input; for example, a Valid email
        // with an Invalid password yields false.
        listOf<LiveData<*>>(emailError, passwordError, submitting)
            .forEach {
                loginUpdater.canLogin.addSource(it) { value -> loginUpdater.update(value) }
            }
        // distinctUntilChanged drops repeated equal results, so observers see only real changes of
        // the enabled state.
        canLogin = loginUpdater.canLogin.distinctUntilChanged()

        listOf<LiveData<*>>(emailError, passwordError)
            .forEach {
                resetUpdater.canResetPassword.addSource(it) { value -> resetUpdater.update(value) }
            }
        canResetPassword = resetUpdater.canResetPassword.distinctUntilChanged()

        // postValue delivers the validation result in a later main-thread dispatch, so the error
        // mediators, and then the enabled flags, update after the edit rather than during it.
        emailError.addSource(email) { v -> emailError.postValue(validator.validateEmail(v!!)) }
        passwordError.addSource(password) { v -> passwordError.postValue(validator.validatePassword(v!!)) }
    }

    fun submitLogin() {
        // Both fields must be non-null; otherwise the call returns without starting a request or
        // showing loading.
        email.value?.let { email ->
            password.value?.let { password ->
                flow { emit(loginCommand.login(email, password)) }
                    .onStart { showLoading.postValue(true) }
                    .catch { showLoading.postValue(false) }
                    .onEach {
                        // Setting value directly works because viewModelScope runs on the main
                        // dispatcher. If the command throws, catch only hides loading, so no event
                        // is emitted.
                        loginEvent.value = it
                    }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Only the email is required here, and the password field is not read.
     */
    fun submitResetPassword() {
        email.value?.let { email ->
            flow { emit(resetGuestPasswordCommand.resetPassword(email)) }
                .onStart { showLoading.postValue(true) }
                .catch { showLoading.postValue(false) }
                .onEach {
                    resetPasswordEvent.value = it
                }.launchIn(viewModelScope)

        }
    }

    /**
     * This runs the same flow as submitLogin but calls loginAsGuest and publishes the result
     * through showError.
     */
    fun submitGuestLogin() {
        email.value?.let { email ->
            password.value?.let { password ->
                flow { emit(loginCommand.loginAsGuest(email, password)) }
                    .onStart { showLoading.postValue(true) }
                    .catch { showLoading.postValue(false) }
                    .onEach {
                        showError.value = it
                    }.launchIn(viewModelScope)
            }
        }
    }
}
