/*
 * Keypad input for the passcode screen: append a digit string, or remove the last character.
 */
package jp.ralralia.ralralia.view.setup

sealed class PasscodeEvent {
    object Backspace : PasscodeEvent()
    class Digit(val value: String) : PasscodeEvent()
}
