/*
 * Results the passcode screen reacts to: counter updates after a failure, successful unlock with
 * its guest, or failure.
 */
package jp.ralralia.ralralia.view.setup

import app.account2.GuestProfile

sealed class VerificationState {

    object AttemptsReset : VerificationState()
    class AttemptsLeft(val remaining: Int) : VerificationState()
    class Verified(val guest: GuestProfile) : VerificationState()
    class VerificationFailed(val e: Throwable) : VerificationState()
}
