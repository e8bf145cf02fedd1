package jp.ralralia.ralralia.view.setup

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.GuestProfile
import biometric.BiometricSupport
import app.config2.MigrationRunner
import app.crypto.ErrorResult
import app.crypto.RealmManager
import app.crypto.RealmState
import app.crypto.SuccessResult
import livedata.toLiveData
import app.prefs.BiometricUnlockStore
import app.prefs.PreferenceKey
import prefs.writeInt
import app.account.store.GuestQueries
import java.util.concurrent.TimeUnit

class PasscodeSetupViewModel(

    private val secretKeyManager: RealmManager,
    private val threadSafeGuestQuery: GuestQueries,
    private val migrationExecutor: MigrationRunner,
    private val preferences: SharedPreferences,
    biometricPreferences: BiometricUnlockStore,
    biometricSupport: BiometricSupport

) : ViewModel() {

    private object MigrationResultLogger : va.b_2<Unit?, Throwable?> {
        override fun a(t: Unit?, u: Throwable?) {
            when (u) {
                null -> Zf.a_2.a.j("Invoked migrationExecutor successfully")
                else -> Zf.a_2.a.x(u, "Migration executor failed catastrophically")
            }
        }
    }

    private object FingerprintErrorLogger : va.f_2<Throwable> {
        override fun accept(it: Throwable) {
            Zf.a_2.a.u(it, "Failed to check for fingerprint Unlock")
        }
    }

    private val passcodeRelay = l9.b_2.M0("")
    private val attemptsRelay = l9.b_2.M0(readAttempts())
    private val disposables = ta.a_2()
    private val biometricAvailableData = MutableLiveData<Boolean>()
    val biometricAvailable: LiveData<Boolean> = biometricAvailableData

    val passcodeLength: LiveData<String>
    val attempts: LiveData<VerificationState>
    val verification: LiveData<VerificationState>

    init {
        Ka.a_2.a(
            sa.x_2.t(migrationExecutor::runMigrations)
                .l(MigrationResultLogger)
                .F(Qa.a_2.c())
                .h(500, TimeUnit.MILLISECONDS)
                .D({
                    biometricAvailableData.postValue(
                        biometricPreferences.isBiometricUnlockEnabled()
                                &&
                                biometricSupport.isAvailable()
                    )
                }, FingerprintErrorLogger),
            disposables
        )

        Ka.a_2.a(
            passcodeRelay
                .O(FourDigitPredicate)
                .c0(secretKeyManager::unlockWithPasscode)
                .y0(Qa.a_2.a())
                .e0(ra.b_2.c())
                .v0({
                    if (it is ErrorResult) {
                        if (it.exception is SecurityException)
                            attemptsRelay.accept(Int.MAX_VALUE)
                        else
                            attemptsRelay.accept(1)
                    }
                    secretKeyManager.setState(it)
                }, {
                    Zf.a_2.a.e(it, "Failed to decrypt RealmKey")
                    attemptsRelay.accept(Int.MAX_VALUE)
                }),
            disposables
        )


        passcodeLength = passcodeRelay.O(UpToFourDigitsPredicate).toLiveData()

        attempts = attemptsRelay
            .I {
                passcodeRelay.accept("")
            }
            .n0(::subtractAttempts)
            .O { it < readAttempts() }
            .c0 {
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
            }.toLiveData()


        verification = secretKeyManager.getScope()
            .O(SuccessKeyPredicate)
            .A0(1)
            .z0 { threadSafeGuestQuery.guestAsync() }
            .P()
            .n { writeAttempts(MAX_ATTEMPTS) }
            .w(GuestSuccessMapper)
            .k { attemptsRelay.accept(Int.MAX_VALUE) }
            .z(::toFailureState)
            .F(Qa.a_2.c())
            .toLiveData()

    }

    private fun readAttempts() = preferences.getInt(PreferenceKey.PasscodeAttemptCounter.value, MAX_ATTEMPTS)

    private fun writeAttempts(value: Int) =
        preferences.writeInt(PreferenceKey.PasscodeAttemptCounter, value)

    private fun subtractAttempts(given: Int, substract: Int) = given - substract

    private object FourDigitPredicate : va.k_2<String> {
        override fun test(it: String) = it.length == 4
    }

    private object UpToFourDigitsPredicate : va.k_2<String> {
        override fun test(t: String) = t.length <= 4
    }

    private object SuccessKeyPredicate : va.k_2<RealmState> {
        override fun test(it: RealmState) = it is SuccessResult
    }

    private object GuestSuccessMapper : va.i_2<GuestProfile, VerificationState> {
        override fun apply(it: GuestProfile) =
            VerificationState.Verified(it)
    }

    private fun toFailureState(it: Throwable) =
        VerificationState.VerificationFailed(it)

    override fun onCleared() {
        super.onCleared()
        disposables.e()
    }

    fun hasSecretKey() = secretKeyManager.isUnlocked()

    fun inputPasscode(passcode: String) {
        passcodeRelay.accept(passcode)
    }

    fun onPasscodeEvent(event: PasscodeEvent) {
        when (event) {
            is PasscodeEvent.Digit -> passcodeRelay.accept(passcodeRelay.N0() + event.value)
            PasscodeEvent.Backspace -> {
                if (passcodeRelay.O0() && passcodeRelay.N0()!!.isNotEmpty()) {
                    passcodeRelay.accept(passcodeRelay.N0()!!.dropLast(1))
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
