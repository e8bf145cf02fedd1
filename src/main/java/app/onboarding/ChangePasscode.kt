/*
 * Wraps a passcode change in a deferred Single: the store call runs on subscription, and success
 * or any thrown error is emitted to the subscriber.
 */
package app.onboarding

import app.crypto.PasscodeStore
import logging.Logger2
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Change passcode use case
 */
class ChangePasscode(private val passcodeManager: PasscodeStore) {

    /**
     * Change passcode
     *
     * @param oldPasscode current passcode
     * @param passcode new passcode
     * @return Single
     */
    fun changePasscode(oldPasscode: String, passcode: String): Single<Unit> {
        return Single.create { emitter: SingleEmitter<Unit> ->
            try {
                passcodeManager.changePasscode(oldPasscode, passcode)
                emitter.onSuccess(Unit)
            } catch (e: Throwable) {
                // tryOnError returns false once the subscriber is disposed; the error is then
                // logged instead of reaching RxJava's global handler.
                if (!emitter.tryOnError(e)) {
                    Logger2.e(e, "Failed to deliver error when changing password")
                }
            }
        }
    }
}
