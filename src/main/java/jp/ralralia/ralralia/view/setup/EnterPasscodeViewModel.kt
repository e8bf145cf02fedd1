/*
 * Drives a passcode entry screen: digits collect in one relay, and each value of exactly
 * KEY_LENGTH characters is turned into a key off the main thread. Key outcomes are pushed into an
 * attempts relay, whose running difference becomes remainingAttempts, and each push clears the
 * entered passcode. Construction also runs the migration executor before posting the fingerprint
 * flag. keyResult requests a guest token once a missing key is reported.
 */
package jp.ralralia.ralralia.view.setup

import aj.Single
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import bj.CompositeDisposable
import dl.MigrationExecutor
import em.Preferences
import fl.BiometricSupport
import hs.a_2
import java.util.concurrent.TimeUnit
import sj.addTo
import tm.toLiveData
import ug.BehaviorRelay
import xj.Schedulers
import xm.KeyError
import xm.KeyMissing
import xm.SecretKeyManager
import zi.AndroidSchedulers
import zo.ThreadSafeGuestQuery

class EnterPasscodeViewModel(
        private val keyManager: SecretKeyManager,
        private val guestQuery: ThreadSafeGuestQuery,
        private val migrationExecutor: MigrationExecutor,
        preferences: Preferences,
        biometricSupport: BiometricSupport)
    : ViewModel() {
    private companion object {
        const val KEY_LENGTH = 4
        const val MAX_ATTEMPTS = 5
    }

    private val disposables = CompositeDisposable()

    private val passcodeSubject = BehaviorRelay.createDefault("")
    /**
     * The default 5 becomes the first total that later pushed values are subtracted from.
     */
    private val attemptsSubject = BehaviorRelay.createDefault(MAX_ATTEMPTS)

    val keyState: LiveData<String>
    val remainingAttempts: LiveData<AttemptsState>

    private val fingerprintLiveData = MutableLiveData<Boolean>()
    val fingerprintEnabled: LiveData<Boolean> = fingerprintLiveData

    val keyResult: LiveData<AttemptsState>

    init {
        // If migration throws, the error handler runs instead and fingerprintEnabled never gets a
        // value.
        Single.fromCallable { migrationExecutor.execute() }
                .doOnEvent { _, error -> error?.let { a_2.a.y(it, "Migration executor failed catastrophically") }?: a_2.a.k("Invoked migrationExecutor successfully") }
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    //Check if the flag is set(Ie, fingerprint was enabled), and if hardware also supports it
                    fingerprintLiveData.postValue(preferences.fingerprintUnlock && biometricSupport.isSupported)
                },
                {
                    a_2.a.v(it, "Failed to check for fingerprint Unlock")

                })
                .addTo(disposables)


        // Shorter or longer input never reaches the key manager.
        passcodeSubject.filter {
            it.length == KEY_LENGTH
        }
                .map {
                    keyManager.generateOrRetrieveBasedOnPasscode(it)
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Int.MAX_VALUE drives the total below zero (5 minus Int.MAX_VALUE), so the
                    // state goes straight to Locked; pushing 1 costs one attempt.
                    if (it is KeyError) {
                        //Security Exception means the key can not be retrieved with the given passcode
                        if (it.cause is SecurityException) {
                            attemptsSubject.accept(Int.MAX_VALUE)
                        } else {
                            //Else it wasn't due to the passcode, but some other error
                            attemptsSubject.accept(1)
                        }
                    }

                    // Every result, a KeyError included, is handed to hold.
                    keyManager.hold(it) // Keep hold of the key in keyManager
                },
                {
                    a_2.a.f(it, "Failed to decrypt RealmKey")
                    attemptsSubject.accept(Int.MAX_VALUE)
                })
                .addTo(disposables)

        // Once input grows past KEY_LENGTH, the view keeps showing the last value that fit.
        keyState = passcodeSubject
                .filter {
                    it.length <= KEY_LENGTH
                }
                .toLiveData()


        // Example: pushing 1 turns 5 into 4, shown as Remaining(4); after five such pushes the
        // total reaches 0 and maps to Locked.
        remainingAttempts = attemptsSubject
                .doOnNext {
                    //Clear the entered passcode whenever the attempt count is updated
                    passcodeSubject.accept("")
                }
                .scan { acc, input ->
                    acc - input
                }.filter {
                    // Drops the starting 5, so nothing is shown before the first pushed value.
                    it < MAX_ATTEMPTS
                }.map {
                    when {
                        it <= 0 -> AttemptsState.Locked
                        else -> AttemptsState.Remaining(it)
                    }
                }
                .toLiveData()


        // Only the first KeyMissing leads to a guest token, which is wrapped in
        // AttemptsState.KeyError. Any error on the way locks the attempts and is returned as
        // AttemptsState.Failure.
        keyResult = keyManager.retrieveMaybeKey()
                .filter {
                    it is KeyMissing
                }
                .take(1)
                .switchMapSingle {
                    guestQuery.createGuestToken()
                }
                .firstOrError()
                .map<AttemptsState> {
                    AttemptsState.KeyError(it)
                }
                .doOnError {
                    //RealmKey could not be retrieved for some reason
                    attemptsSubject.accept(Int.MAX_VALUE)
                }
                .onErrorReturn {
                    AttemptsState.Failure(it)
                }
                .subscribeOn(Schedulers.io())
                .toLiveData()

    }

    /**
     * Asks the key manager alone, while fingerprintEnabled also requires the saved preference.
     */
    fun isFingerprintSupported(): Boolean = keyManager.isFingerprintSupported

    override fun onCleared() {
        super.onCleared()
        // Only the migration and passcode-to-key subscriptions were added to this container.
        disposables.dispose()
    }

    fun onPasscodeInput(passcode: String) {
        passcodeSubject.accept(passcode)
    }

    fun onEvent(event: PasscodeEvent) {
        when (event){
            is PasscodeEvent.Input -> {
                // There is no length check, so a fifth digit makes a value both filters ignore
                // until Delete brings it back to KEY_LENGTH.
                val current = passcodeSubject.value
                passcodeSubject.accept(current + event.digit)
            }
            is PasscodeEvent.Delete -> {
                if (passcodeSubject.hasValue()) {
                    val current = passcodeSubject.value!!
                    // Delete on an empty passcode does nothing.
                    if(current.isNotEmpty()) {
                        passcodeSubject.accept(current.dropLast(1))
                    }
                }
            }
        }
    }

}
