/*
 * Combines the email and password validation results with the submitting flag into canLogin, a
 * mediator that the view model registers on those three sources so that each change calls update.
 */
package jp.ralralia.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import validation.ValidationResult

class LoginEnabledUpdater(
    val canLogin: MediatorLiveData<Boolean>,
    private val emailError: LiveData<ValidationResult>,
    private val passwordError: LiveData<ValidationResult>,
    private val submitting: LiveData<Boolean>
) {
    // Recomputes the combined value once every input holds a value.
    fun update(x: Any?) {
        // The argument is ignored, because every call rereads all inputs, and nothing is written
        // while canLogin itself is still null.
        val currentLogin: Boolean? = canLogin.value
        val ee: ValidationResult? = emailError.value
        val ep: ValidationResult? = passwordError.value
        val sd: Boolean? = submitting.value
        if (currentLogin != null && ee != null && ep != null && sd != null) {
            canLogin.value = ee is ValidationResult.Valid && ep is ValidationResult.Valid && sd
        }
    }
}
