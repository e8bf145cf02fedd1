/*
 * Two singleton IllegalArgumentException objects for an email that is empty or invalid.
 */
package jp.ralralia.setting.email

sealed class ChangeEmailError {
    object EmailIsEmpty : IllegalArgumentException()

    object EmailIsInvalid : IllegalArgumentException()
}
