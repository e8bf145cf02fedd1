package validation

import app.util.ext.isAlphanumeric
import app.util.ext.isValidEmail
import jp.ralralia.ralralia.R

/**
 * Checks the e-mail and password typed on the login and sign-up screens, with the rules the
 * password-change screen uses: a password has at least six characters, letters and digits.
 */
class InputValidator {
    fun validateEmail(email: String?): ValidationResult = when {
        email.isNullOrEmpty() -> ValidationResult.Error(R.string.error_email_required)
        !email.isValidEmail() -> ValidationResult.Error(R.string.error_email_invalid)
        else -> ValidationResult.Valid
    }

    fun validatePassword(password: String?): ValidationResult = when {
        password.isNullOrEmpty() -> ValidationResult.Error(R.string.error_password_required)
        password.length < 6 -> ValidationResult.Error(R.string.error_password_too_short)
        !password.isAlphanumeric() -> ValidationResult.Error(R.string.error_password_invalid)
        else -> ValidationResult.Valid
    }
}
