/*
 * Collects a passcode, tries to unlock the secret key once it has four characters, and keeps the
 * remaining-attempt count in shared preferences. Keypad events go into passcodeRelay, and each
 * four-character value is passed to unlockWithPasscode on a computation thread. The result is then
 * handed to the key manager. Failures go into attemptsRelay, which clears the entry and lowers the
 * stored counter. The verification stream waits for the first SuccessResult from the manager's
 * scope and then loads the guest profile. Construction also runs migrations before biometric
 * availability is published.
 */
package jp.ralralia.ralralia.view.setup

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.GuestProfile
import app.biometric.BiometricSupport
import app.config2.MigrationRunner
import app.crypto.ErrorResult
import app.crypto.RealmManager
import app.crypto.RealmState
import app.crypto.SuccessResult
import app.util.ext.flowableToLiveData
import app.util.ext.observableToLiveData
import app.prefs.BiometricUnlockStore
import app.prefs.PreferenceKey
import app.prefs.writeInt
import app.account.store.GuestQueries
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class PasscodeSetupViewModel(

    private val secretKeyManager: RealmManager,
    private val threadSafeGuestQuery: GuestQueries,
    private val migrationExecutor: MigrationRunner,
    private val preferences: SharedPreferences,
    biometricPreferences: BiometricUnlockStore,
    biometricSupport: BiometricSupport

) : ViewModel() {

    /**
     * Handles both outcomes of the migration Single: a null throwable means the migrations
     * completed.
     */
    private object MigrationResultLogger {
        fun log(u: Throwable?) {
            when (u) {
                null -> Timber.i("Invoked migrationExecutor successfully")
                else -> Timber.wtf(u, "Migration executor failed catastrophically")
            }
        }
    }

    /**
     * Receives errors from the migration-then-biometric chain, so a failed migration also ends up
     * logged here.
     */
    private object FingerprintErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Timber.w(it, "Failed to check for fingerprint Unlock")
        }
    }

    private val passcodeRelay = BehaviorRelay.createDefault("")
    private val attemptsRelay = PublishRelay.create<Int>()
    private val disposables = CompositeDisposable()
    private val biometricAvailableData = MutableLiveData<Boolean>()
    val biometricAvailable: LiveData<Boolean> = biometricAvailableData

    val passcodeLength: LiveData<String>
    val attempts: LiveData<VerificationState>
    val verification: LiveData<VerificationState>

    init {
        // Biometric availability is posted only after migrations finish on an io thread, plus a
        // 500 ms delay. If a migration fails, nothing is posted.
        disposables.add(
            Single.fromCallable(migrationExecutor::runMigrations)
                .doOnEvent { _, u -> MigrationResultLogger.log(u) }
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .subscribe({
                    biometricAvailableData.postValue(
                        biometricPreferences.isBiometricUnlockEnabled()
                                &&
                                biometricSupport.isAvailable
                    )
                }, FingerprintErrorLogger)
        )

        disposables.add(
            passcodeRelay
                .filter(FourDigitPredicate)
                .observeOn(Schedulers.computation())
                .map(secretKeyManager::unlockWithPasscode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A SecurityException costs every remaining attempt at once, because
                    // subtracting Int.MAX_VALUE drives the counter to zero or below and it resets.
                    // Any other error costs one attempt.
                    if (it is ErrorResult) {
                        if (it.exception is SecurityException)
                            attemptsRelay.accept(Int.MAX_VALUE)
                        else
                            attemptsRelay.accept(1)
                    }
                    // Every result, whether success or error, is passed to the manager;
                    // verification reacts only to SuccessResult values.
                    secretKeyManager.setState(it)
                }, {
                    // A thrown error is treated like running out of attempts.
                    Timber.e(it, "Failed to decrypt RealmKey")
                    attemptsRelay.accept(Int.MAX_VALUE)
                })
        )


        // Emits the entry text while it has at most four characters; longer values are never
        // emitted.
        passcodeLength = passcodeRelay.filter(UpToFourDigitsPredicate).flowableToLiveData()

        // Each failure first clears the entry, then subtracts its cost from the stored counter.
        // For example, 5 stored and a cost of 1 writes 4 and emits AttemptsLeft(4). A cost of
        // Int.MAX_VALUE goes below zero, so MAX_ATTEMPTS is written back and AttemptsReset is
        // emitted.
        attempts = attemptsRelay
            .doOnNext {
                passcodeRelay.accept("")
            }
            .map { subtractAttempts(readAttempts(), it) }
            .map {
                if (it <= 0) {
                    /*
                    Reset once we are at 0 attempts left
                    */
                    writeAttempts(MAX_ATTEMPTS)
                    VerificationState.AttemptsReset
                } else {
                    writeAttempts(it)
                    VerificationState.AttemptsLeft(it)
                }
            }.flowableToLiveData()


        // Reacts only to the first SuccessResult, then loads the guest on an io thread. On success
        // it resets the counter to MAX_ATTEMPTS and emits Verified. Any error exhausts the
        // attempts and is emitted as VerificationFailed.
        verification = RxJavaBridge.toV3Observable(secretKeyManager.scope)
            .filter(SuccessKeyPredicate)
            .take(1)
            .switchMapSingle { threadSafeGuestQuery.guestAsync() }
            .firstOrError()
            .doOnSuccess { writeAttempts(MAX_ATTEMPTS) }
            .map(GuestSuccessMapper)
            .doOnError { attemptsRelay.accept(Int.MAX_VALUE) }
            .onErrorReturn(::toFailureState)
            .subscribeOn(Schedulers.io())
            .observableToLiveData()

    }

    /**
     * Returns MAX_ATTEMPTS when no counter has been stored yet.
     */
    private fun readAttempts() = preferences.getInt(PreferenceKey.PasscodeAttemptCounter.value, MAX_ATTEMPTS)

    private fun writeAttempts(value: Int) =
        preferences.writeInt(PreferenceKey.PasscodeAttemptCounter, value)

    private fun subtractAttempts(given: Int, substract: Int) = given - substract

    /**
     * Only an entry of exactly four characters triggers an unlock attempt.
     */
    private object FourDigitPredicate : Predicate<String> {
        override fun test(it: String) = it.length == 4
    }

    private object UpToFourDigitsPredicate : Predicate<String> {
        override fun test(t: String) = t.length <= 4
    }

    /**
     * Keeps every non-success state away from verification.
     */
    private object SuccessKeyPredicate : Predicate<RealmState> {
        override fun test(it: RealmState) = it is SuccessResult
    }

    private object GuestSuccessMapper : Function<GuestProfile, VerificationState> {
        override fun apply(it: GuestProfile) =
            VerificationState.Verified(it)
    }

    private fun toFailureState(it: Throwable) =
        VerificationState.VerificationFailed(it)

    override fun onCleared() {
        super.onCleared()
        // Disposes the migration and unlock subscriptions added in init.
        disposables.clear()
    }

    fun hasSecretKey() = secretKeyManager.isUnlocked()

    /**
     * Replaces the whole entry; a four-character value starts an unlock attempt at once.
     */
    fun inputPasscode(passcode: String) {
        passcodeRelay.accept(passcode)
    }

    fun onPasscodeEvent(event: PasscodeEvent) {
        when (event) {
            is PasscodeEvent.Digit -> passcodeRelay.accept(passcodeRelay.value + event.value)
            PasscodeEvent.Backspace -> {
                // Backspace on an empty entry does nothing.
                if (passcodeRelay.hasValue() && passcodeRelay.value!!.isNotEmpty()) {
                    passcodeRelay.accept(passcodeRelay.value!!.dropLast(1))
                }
            }
        }
    }

    companion object {
        /**
         * Amount of failed attempts the user gets to decrypt the secret key
         */
        const val MAX_ATTEMPTS = 5
    }
}
