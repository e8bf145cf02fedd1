package app.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Carries the action code of a confirmed ConfirmActionDialog to its activity's screens. */
class ConfirmActionViewModel : ViewModel() {
    private val result = MutableLiveData<Int>()

    val confirmationResult: LiveData<Int> = result

    fun postAction(actionCode: Int) = result.postValue(actionCode)
}
