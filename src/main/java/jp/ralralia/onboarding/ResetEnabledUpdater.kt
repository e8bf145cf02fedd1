/*
 * Derives whether password reset is enabled from the email and password validation results. It
 * writes into canResetPassword, the mediator that the view model registers on both sources.
 */
package jp.ralralia.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import validation.ValidationResult

class ResetEnabledUpdater(
    val canResetPassword: MediatorLiveData<Boolean>,
    private val emailError: LiveData<ValidationResult>,
    private val passwordError: LiveData<ValidationResult>
) {
    // Recomputes the combined value once every input holds a value.
    fun update(x: Any?) {
        // The argument is ignored, and nothing is written until canResetPassword has been seeded
        // with a value.
        val currentLogin: Boolean? = canResetPassword.value
        val ee: ValidationResult? = emailError.value
        val ep: ValidationResult? = passwordError.value
        if (currentLogin != null && ee != null && ep != null) {
            canResetPassword.value = ee is ValidationResult.Valid && ep is ValidationResult.Valid
        }
    }
}
