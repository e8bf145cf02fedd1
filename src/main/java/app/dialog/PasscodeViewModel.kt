/*
 * Carries one-shot events out of a passcode dialog: an action code paired with the entered
 * passcode, and a bare signal. The mutable sources stay private and are exposed only as read-only
 * LiveData.
 */
package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent

class PasscodeViewModel : ViewModel() {
    private val passcodeSource = SingleLiveEvent<Pair<Int, String>>()
    val passcodeResult: LiveData<Pair<Int, String>> = passcodeSource

    private val signalSource = SingleLiveEvent<Unit>()
    val signal: LiveData<Unit> = signalSource

    /**
     * postValue lets either event be fired from any thread.
     */
    fun fireSignal() {
        signalSource.postValue(Unit)
    }

    fun postPasscode(action: Int, passcode: String) {
        passcodeSource.postValue(action to passcode)
    }
}
