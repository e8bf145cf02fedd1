/*
 * Holds the passcode screen state: the first entry (draftPasscode), the repeated entry (passcode),
 * the last error, the phase and the registration request. Derived properties choose which entry
 * the current phase edits and check whether it has four digits.
 */
package jp.ralralia.onboarding.register

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import app.onboarding.PasscodeMatchResult
import app.onboarding.RegisterPhase

public data class RegisterPasscodeState(
    public val draftPasscode: String = "",
    public val passcode: String = "",
    val error: PasscodeMatchResult? = null,
    public val status: RegisterPhase = RegisterPhase.Drafting,
    val registerAsync: Async<*> = Uninitialized,
) : MvRxState {
    val currentPasscode: String
        get() = when (status) {
            // Only Drafting edits the first entry; Confirming and Registering use the repeated
            // one.
            RegisterPhase.Drafting -> draftPasscode
            RegisterPhase.Confirming,
            RegisterPhase.Registering,
            -> passcode
        }

    val leafCount: Int
        get() = currentPasscode.length

    val passcodesMatch: Boolean
        get() = draftPasscode == passcode

    /**
     * Looks only at the current entry: in Drafting, "1234" is filled even while passcode is still
     * empty.
     */
    val isFilled: Boolean
        get() = leafCount == 4
}
