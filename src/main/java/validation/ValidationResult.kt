package validation

import androidx.annotation.StringRes

/** Outcome of checking one input; Error carries the message to show under the field. */
sealed class ValidationResult {
    object Valid : ValidationResult()
    class Error(@StringRes val message: Int) : ValidationResult()
}
